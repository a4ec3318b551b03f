#!/usr/bin/env python3
"""Stand-in for the app's backend (Api.DOMAIN), which can't be reached here: a small HTTP server on
127.0.0.1 that answers the paths the app calls from the data folder's foody.json (the categories under each
home-screen code, each with its dishes as [id, title, description]) and its app/ images.

Usage: server.py PORT DATA_DIR   (PORT 0 takes a free port; the first line printed is "port N")
"""
import html
import json
import math
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

API = "/mobile/lol-api/"
PAGE_SIZE = 10


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        if url.path == API + "categoryfoody":
            found = [{k: c[k] for k in ("id", "code", "title", "image")}
                     for c in self.server.roots.get(query.get("category", ""), [])]
            self.send(200, "application/json", json.dumps({"data": found}, ensure_ascii=False))
        elif url.path == API + "listnewsfoody":
            search = query.get("search", "").lower()
            found = [{"id": d[0], "title": d[1], "description": d[2], "image": c["image"]}
                     for c in self.server.categories if c["code"] == query.get("category_code")
                     for d in c["dishes"] if search in d[1].lower()]
            try:
                page = int(query.get("page", "1"))
            except ValueError:
                page = 1
            rows = found[(page - 1) * PAGE_SIZE:page * PAGE_SIZE] if page > 0 else []
            pages = math.ceil(len(found) / PAGE_SIZE)
            self.send(200, "application/json", json.dumps({"page": pages, "data": rows}, ensure_ascii=False))
        elif url.path == API + "foodydetail":
            dish = next((d for c in self.server.categories for d in c["dishes"] if d[0] == query.get("id")), None)
            if dish is None:
                self.send(404, "text/html", "<html><body><h1>404</h1></body></html>")
            else:
                title = html.escape(dish[1])
                self.send(200, "text/html", "<html><head><meta charset=\"utf-8\"><title>%s</title></head>"
                          "<body><h1>%s</h1><p>%s</p></body></html>" % (title, title, dish[2]))
        elif url.path.startswith("/app/"):
            path = os.path.normpath(os.path.join(self.server.folder, url.path.lstrip("/")))
            if path.startswith(os.path.join(self.server.folder, "app") + os.sep) and os.path.isfile(path):
                with open(path, "rb") as f:
                    self.send(200, "image/png", f.read())
            else:
                self.send(404, "text/plain", "not found")
        else:
            self.send(404, "text/plain", "not found")

    def send(self, status, content_type, body):
        body = body if isinstance(body, bytes) else body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type + ("" if content_type == "image/png" else "; charset=utf-8"))
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, format, *args):
        pass


def main():
    port, folder = int(sys.argv[1]), os.path.abspath(sys.argv[2])
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.folder = folder
    with open(os.path.join(folder, "foody.json"), encoding="utf-8") as f:
        server.roots = json.load(f)
    server.categories = [c for cats in server.roots.values() for c in cats]
    print("port %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()

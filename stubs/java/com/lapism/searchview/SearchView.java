// Stand-in for lapism's SearchView (not served): a small search bar written for this app, with a
// menu button, a text field and a voice button, and only the members the activities call.
package com.lapism.searchview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchView extends LinearLayout {
    /** The request code a voice search is started with. */
    public static final int SPEECH_REQUEST_CODE = 4000;

    private final EditText mEditText;
    private String mVoiceText = "";
    private boolean mSilent = false;
    private OnQueryTextListener mOnQueryTextListener;
    private OnOpenCloseListener mOnOpenCloseListener;
    private OnMenuClickListener mOnMenuClickListener;
    private OnVoiceClickListener mOnVoiceClickListener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        Button menu = new Button(context);
        menu.setText("Menu");
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onMenuClick();
                }
            }
        });
        addView(menu);

        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mSilent && mOnQueryTextListener != null) {
                    mOnQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                submit();
                return true;
            }
        });
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && mOnOpenCloseListener != null) {
                    mOnOpenCloseListener.onOpen();
                }
            }
        });
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        Button voice = new Button(context);
        voice.setText("Nói");
        voice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVoiceClickListener != null) {
                    mOnVoiceClickListener.onVoiceClick();
                }
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, mVoiceText);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                try {
                    ((Activity) getContext()).startActivityForResult(intent, SPEECH_REQUEST_CODE);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        addView(voice);
    }

    public void setHint(int resId) {
        mEditText.setHint(resId);
    }

    /** Shows the query without a text-change callback; submit also reports it as submitted. */
    public void setQuery(CharSequence query, boolean submit) {
        mSilent = true;
        mEditText.setText(query);
        mSilent = false;
        if (submit) {
            submit();
        }
    }

    /**
     * The animate argument is ignored, and the bar only drops focus and the keyboard, whereas
     * lapism's SearchView plays its closing animation when animate is true.
     */
    public void close(boolean animate) {
        mEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        if (mOnOpenCloseListener != null) {
            mOnOpenCloseListener.onClose();
        }
    }

    public void setVoiceText(String text) {
        mVoiceText = text;
    }

    private void submit() {
        if (mOnQueryTextListener != null) {
            mOnQueryTextListener.onQueryTextSubmit(mEditText.getText().toString());
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryTextListener = listener;
    }

    public void setOnOpenCloseListener(OnOpenCloseListener listener) {
        mOnOpenCloseListener = listener;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mOnMenuClickListener = listener;
    }

    public void setOnVoiceClickListener(OnVoiceClickListener listener) {
        mOnVoiceClickListener = listener;
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnOpenCloseListener {
        boolean onOpen();

        boolean onClose();
    }

    public interface OnMenuClickListener {
        void onMenuClick();
    }

    public interface OnVoiceClickListener {
        void onVoiceClick();
    }
}

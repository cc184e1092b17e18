/*
 * A search bar that inflates common_search_view into itself. It shows a clear icon only while the
 * text field has content. When Enter is released it opens ArticleListActivity in ARTICLE_SEARCH
 * mode, with the trimmed text as the "name" extra. Tapping the clear icon empties the text, and
 * that change passes through TextChangeListener, which hides the icon again.
 */
package com.lanrinex.reborn.health;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.model.RecyclerModel;

public class CommonSearchView extends LinearLayout {
    private EditText mEditText;
    private ImageView mImageView;
    private Context mContext;

    /**
     * Passes null attributes to the two-argument constructor, where all setup is done.
     */
    public CommonSearchView(Context context) {
        this(context, null);
    }


    public CommonSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.common_search_view, this);
        mEditText = (EditText) findViewById(R.id.et_search);
        mEditText.addTextChangedListener(new TextChangeListener());
        mImageView = (ImageView) findViewById(R.id.iv_delete);
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
        // The clear icon is tinted with trans_gray.
        mImageView.setColorFilter(ContextCompat.getColor(context, R.color.trans_gray));

        // Returns false so the key event still reaches the EditText's own handling; each Enter
        // release opens a search, even when the text is empty.
        mEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 回车键抬起时开始搜索
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    Intent intent = new Intent(mContext, ArticleListActivity.class);
                    intent.putExtra("name", mEditText.getText().toString().trim());
                    intent.putExtra("type", RecyclerModel.ARTICLE_SEARCH);
                    mContext.startActivity(intent);
                }
                return false;
            }
        });
    }

    private class TextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Visible for any non-empty text and gone at length 0, for example after the clear
            // icon sets "".
            if (s.toString().length() > 0) {
                mImageView.setVisibility(VISIBLE);
            } else {
                mImageView.setVisibility(GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}

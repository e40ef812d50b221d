/*
 * Holds every block as a child of one vertical LinearLayout. Index 0 is the title field, index 1
 * its divider, and from index 2 on the body alternates text fields and picture blocks; each
 * picture block is a FrameLayout tagged with its ImageInfo. Insertion, removal, reading back and
 * the content check walk these children, telling pictures by the ImageInfo tag and text by the
 * EditText type; the body walks start at index 2. lastFocusEdit, kept current by a shared focus
 * listener, decides where insertImage splits the text. The change listener hears whether title and
 * body are non-blank after edits, insertions and removals.
 */
package com.android.medicineCommon.richeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicineCommon.message.chat.Utils_Pix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

/**
 * Post editor: a title field above a body made of text fields and pictures in order. A picture
 * is inserted at the cursor of the body field last focused, splitting its text; each picture has
 * a delete button that also joins the text around it again. The body is read back as a list of
 * PostContentData (text 1, picture 2) in display order.
 */
public class RichTextEditor extends ScrollView {

    public interface RichTextEditChangeListener {
        void onTitleEditChange(boolean titleNotNull);

        void onContentEditChange(boolean contentNotNull);
    }

    /** Most pictures one post can hold. */
    private static final int MAX_IMAGE_COUNT = 9;

    private final LinearLayout allLayout;
    private final EditText titleEdit;
    private final View titleLine;
    /**
     * The body field that receives the next picture. It starts as the first body field and moves
     * when fields are focused, created or merged. It is never the title field, because only body
     * fields carry the focus listener.
     */
    private EditText lastFocusEdit;
    private RichTextEditChangeListener listener;

    /**
     * One watcher shared by all body fields; any text change rechecks the whole body.
     */
    private final TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            notifyContentChange();
        }
    };

    private final OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // The cast holds because this listener is set only on fields made by createEdit.
                lastFocusEdit = (EditText) v;
            }
        }
    };

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the content to at least the visible height, so a short body still fills the
        // view.
        setFillViewport(true);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = Utils_Pix.dip2px(getContext(), 12);
        allLayout.setPadding(padding, padding, padding, padding);
        addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        titleEdit = new EditText(context);
        titleEdit.setHint("标题");
        titleEdit.setTypeface(Typeface.DEFAULT_BOLD);
        titleEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleEdit.setBackgroundDrawable(null);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Blank means empty after trimming, so a title of only spaces reports false.
                    listener.onTitleEditChange(s.toString().trim().length() > 0);
                }
            }
        });
        allLayout.addView(titleEdit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleLine = new View(context);
        titleLine.setBackgroundColor(0xFFDDDDDD);
        // A 1 px high divider that setType hides along with the title.
        allLayout.addView(titleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // The first body field is both the first target for pictures and the only holder of the
        // body hint.
        lastFocusEdit = createEdit("", "正文");
        allLayout.addView(lastFocusEdit);
    }

    public void setRichTextEditChangeListener(RichTextEditChangeListener listener) {
        this.listener = listener;
    }

    /**
     * true for a reply, which has no title; false for a post with a title.
     */
    public void setType(boolean isReply) {
        titleEdit.setVisibility(isReply ? View.GONE : View.VISIBLE);
        titleLine.setVisibility(isReply ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows a stored post: its title and its text and picture blocks in order.
     */
    public void initPost(PostInfo postInfo) {
        titleEdit.setText(postInfo.getPostTitle());
        // Removes the whole body and keeps the title field and its divider at indexes 0 and 1.
        while (allLayout.getChildCount() > 2) {
            allLayout.removeViewAt(2);
        }
        EditText edit = createEdit("", "正文");
        allLayout.addView(edit);
        lastFocusEdit = edit;
        if (postInfo.getPostContentList() != null) {
            for (PostContentData content : postInfo.getPostContentList()) {
                if (content.getContentType() == 1) {
                    // Text blocks in a row are joined into one field with line breaks; text after
                    // a picture goes into the new field added after it. Example: text "a", text
                    // "b", picture, text "c" gives the fields "a\nb" and "c" around the picture.
                    String text = edit.getText().length() > 0 ? "\n" + content.getPostContent()
                            : content.getPostContent();
                    edit.append(text);
                } else if (content.getContentType() == 2) {
                    ImageInfo info = new ImageInfo();
                    info.localPath = content.getImgLocalPath();
                    info.url = content.getPostContent();
                    info.desc = content.getImgDesc();
                    allLayout.addView(createImageBlock(info));
                    // Fields after pictures get no hint, so the hint shows only in the top field.
                    edit = createEdit("", null);
                    allLayout.addView(edit);
                }
            }
        }
        // Reports a loaded draft at once, without waiting for an edit.
        notifyContentChange();
    }

    /**
     * Inserts the picture at the cursor of the body field focused last; the text after the
     * cursor moves into a new field below the picture.
     */
    public void insertImage(String imagePath) {
        EditText edit = lastFocusEdit;
        String text = edit.getText().toString();
        // Clamped because getSelectionStart returns -1 when the field has no selection. The split
        // is then at 0 and all the text moves below the picture.
        int cursor = Math.max(0, Math.min(edit.getSelectionStart(), text.length()));
        // Example: "hello world" with the cursor at 5 keeps "hello" here and moves " world" into
        // the new field below the picture.
        edit.setText(text.substring(0, cursor));
        int index = allLayout.indexOfChild(edit);
        ImageInfo info = new ImageInfo();
        info.localPath = imagePath;
        allLayout.addView(createImageBlock(info), index + 1);
        EditText after = createEdit(text.substring(cursor), null);
        // Keeps the order text, picture, text, so a later removal finds a text field after the
        // picture to join.
        allLayout.addView(after, index + 2);
        after.requestFocus();
        // Puts the cursor at the start of the moved text, right after the picture.
        after.setSelection(0);
        lastFocusEdit = after;
        notifyContentChange();
    }

    /**
     * How many more pictures may be inserted.
     */
    public int getMaxSize() {
        int count = 0;
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            if (allLayout.getChildAt(i).getTag() instanceof ImageInfo) {
                count++;
            }
        }
        // With 9 allowed and 3 pictures shown it returns 6; it never goes below 0.
        return Math.max(0, MAX_IMAGE_COUNT - count);
    }

    public String getTitle() {
        return titleEdit.getText().toString();
    }

    /**
     * The body in display order; blank text fields are left out. A new picture has its local
     * path and an empty url, a picture of a stored post keeps what it had.
     */
    public List<PostContentData> buildPostContentData() {
        List<PostContentData> list = new ArrayList<PostContentData>();
        // Starts at 2 to skip the title field and its divider.
        for (int i = 2; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            PostContentData data = new PostContentData();
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                // Whitespace-only fields are dropped, but kept text is sent untrimmed.
                if (text.trim().length() == 0) {
                    continue;
                }
                data.setContentType(1);
                data.setPostContent(text);
            } else if (child.getTag() instanceof ImageInfo) {
                ImageInfo info = (ImageInfo) child.getTag();
                data.setContentType(2);
                data.setImgLocalPath(info.localPath);
                data.setPostContent(info.url == null ? "" : info.url);
                data.setImgDesc(info.desc);
            } else {
                continue;
            }
            // sort is the position among the kept blocks, so skipped blank fields leave no gaps:
            // text, blank field, picture gives sorts 0 and 1.
            data.setSort(list.size());
            list.add(data);
        }
        return list;
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses this editor's window token, so the keyboard is hidden whichever field has focus.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Deletes the local picture files of the body (the compressed copies made for this post).
     */
    public void delCompressImage() {
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            Object tag = allLayout.getChildAt(i).getTag();
            // Pictures that have only a url have no local file and are skipped.
            if (tag instanceof ImageInfo && !TextUtils.isEmpty(((ImageInfo) tag).localPath)) {
                new File(((ImageInfo) tag).localPath).delete();
            }
        }
    }

    private void notifyContentChange() {
        if (listener == null) {
            return;
        }
        boolean notNull = false;
        // Stops at the first picture or non-blank field; a body of only pictures counts as not
        // empty.
        for (int i = 2; i < allLayout.getChildCount() && !notNull; i++) {
            View child = allLayout.getChildAt(i);
            notNull = child.getTag() instanceof ImageInfo
                    || (child instanceof EditText && ((EditText) child).getText().toString().trim().length() > 0);
        }
        listener.onContentEditChange(notNull);
    }

    private EditText createEdit(String text, String hint) {
        EditText edit = new EditText(getContext());
        edit.setBackgroundDrawable(null);
        edit.setGravity(Gravity.TOP | Gravity.LEFT);
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        edit.setHint(hint);
        edit.setText(text);
        // Every body field gets the shared watcher and focus listener, so fields added later still
        // update lastFocusEdit and the content report.
        edit.addTextChangedListener(contentWatcher);
        edit.setOnFocusChangeListener(focusListener);
        edit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    private View createImageBlock(ImageInfo info) {
        final FrameLayout block = new FrameLayout(getContext());
        // Other methods recognize this view as a picture by this tag and read its paths back from
        // it.
        block.setTag(info);
        SketchImageView imageView = new SketchImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        block.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A local file wins over the url, so a picture shows from disk before it has been
        // uploaded.
        String path = !TextUtils.isEmpty(info.localPath) ? info.localPath : info.url;
        imageView.displayImage(path);

        TextView delete = new TextView(getContext());
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        delete.setGravity(Gravity.CENTER);
        delete.setBackgroundColor(0x88000000);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the block itself, not an index, because the block's place moves as other
                // blocks are inserted or removed.
                removeImageBlock(block);
            }
        });
        int deleteSize = Utils_Pix.dip2px(getContext(), 28);
        block.addView(delete, new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.TOP | Gravity.RIGHT));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = Utils_Pix.dip2px(getContext(), 6);
        params.bottomMargin = params.topMargin;
        block.setLayoutParams(params);
        return block;
    }

    /**
     * Removes a picture and joins the text field after it to the one before it.
     */
    private void removeImageBlock(View block) {
        int index = allLayout.indexOfChild(block);
        // The neighbours are read before the removal, because the indexes shift once the block is
        // gone.
        View before = allLayout.getChildAt(index - 1);
        View after = allLayout.getChildAt(index + 1);
        allLayout.removeView(block);
        // Example: "ab", picture, "cd" becomes one field "abcd", with the cursor between b and c
        // at the old end of the first field.
        if (before instanceof EditText && after instanceof EditText) {
            EditText beforeEdit = (EditText) before;
            int cursor = beforeEdit.getText().length();
            beforeEdit.append(((EditText) after).getText());
            allLayout.removeView(after);
            // Moves lastFocusEdit off the removed field, so the next insertion lands in a field
            // that is still shown.
            if (lastFocusEdit == after) {
                lastFocusEdit = beforeEdit;
            }
            beforeEdit.requestFocus();
            beforeEdit.setSelection(cursor);
        }
        notifyContentChange();
    }


    /** The picture a block shows: a local file and/or an uploaded url, and its description. */
    private static class ImageInfo {
        /**
         * The picture's path on this device, shown first and deleted by delCompressImage. It is
         * null or empty for pictures loaded with only a url.
         */
        String localPath;
        /**
         * The uploaded url. It is null for a newly inserted picture, which buildPostContentData
         * sends as an empty string.
         */
        String url;
        String desc;
    }
}

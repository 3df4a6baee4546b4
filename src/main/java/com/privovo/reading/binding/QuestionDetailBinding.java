/*
 * Fills a question detail screen from one Question: the content as rich text, the title, a
 * resolved or unresolved label, and the formatted question time. setQuestion and invalidateAll set
 * bits in dirtyFlags and request a rebind. executeBindings copies and clears the bits, reads the
 * question's fields once and writes all four text views together. The back image, list view,
 * answer button and page title are only located and passed to the base class; no data is bound to
 * them here.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.Question;
import com.privovo.reading.utils.BindingUtils;

import java.util.Date;

public class QuestionDetailBinding extends QuestionListItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to binding slots for views found by id rather than by binding tag; the
     * static block fills it when the class loads, before any constructor runs.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 1 marks a new question and bit 2 a full refresh.
     */
    private long dirtyFlags = -1L;

    public QuestionDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects nine views: index 0 is the root, and indices 5 to 8 are the views
        // the static block registers by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private QuestionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the base constructor's parameters. Casting a view to
        // the wrong class throws ClassCastException, and swapping two TextViews would bind data to
        // the wrong one.
        super(bindingComponent, root, 0, (TextView) bindings[8], (ImageView) bindings[5], (RecyclerView) bindings[7], (TextView) bindings[4], (TextView) bindings[1],
                (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        // Each id's slot must match the cast at that index in the constructor; for example
        // R.id.btn_answer sits in slot 8 and is cast to TextView.
        viewIds.put(R.id.iv_back, 5);
        viewIds.put(R.id.tv_title, 6);
        viewIds.put(R.id.rv_list_view, 7);
        viewIds.put(R.id.btn_answer, 8);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh sets bit 2, which the 3L mask in executeBindings includes, so every
            // view is rewritten from the current question, even a null one.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted; any other id returns false.
        if (3 == variableId) {
            this.setQuestion((Question) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setQuestion(@Nullable Question question) {
        this.question = question;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Question question = this.question;
        Boolean resolved = null;
        boolean resolvedBoolean = false;
        String resolvedLabelText = null;
        String questionContent = null;
        Date questionTime = null;
        String questionTitle = null;
        // Mask 3 means a new question (bit 1) or a full refresh (bit 2).
        if ((3L & dirtyFlags) != 0L) {
            if (question != null) {
                resolved = question.getResolved();
                questionContent = question.getQuestionContent();
                questionTime = question.getQuestionTime();
                questionTitle = question.getQuestionTitle();
            }

            // A missing resolved flag counts as unresolved: if getResolved() returns null, the
            // result is false and the unresolved label is shown, and so is the case with no
            // question at all.
            resolvedBoolean = resolved == null ? false : resolved;
            if ((dirtyFlags & 3L) != 0L) {
                if (resolvedBoolean) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            resolvedLabelText = resolvedBoolean ? "已解决" : "未解决";
        }

        if ((3L & dirtyFlags) != 0L) {
            // Targets are set by value: content goes as rich text into contentText, the title into
            // titleText, the resolved label into statusText, and the formatted time into
            // timeText.
            BindingUtils.loadRichText(this.contentText, questionContent);
            TextViewBindingAdapter.setText(this.titleText, questionTitle);
            TextViewBindingAdapter.setText(this.statusText, resolvedLabelText);
            // BindingUtils.formatDate turns the date into display text; the date is null when no
            // question is set.
            String formattedTime = BindingUtils.formatDate(questionTime);
            TextViewBindingAdapter.setText(this.timeText, formattedTime);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

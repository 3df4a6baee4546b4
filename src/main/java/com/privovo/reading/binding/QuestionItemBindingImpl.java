/*
 * Binds a Question and an ItemClickListener onto a question row. Each setter stores the variable,
 * sets a dirty bit and requests a rebind. executeBindings snapshots the bits and derives a
 * resolved label and its colour, plus an answer-count label, from the question, then writes four
 * text views. Only titleLayout gets a click listener, attached on a full rebind. Its handler reads
 * the current listener and question when clicked.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.Question;
import com.privovo.reading.generated.callback.CallbackClickListener;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.utils.BindingUtils;

import java.util.Date;

public class QuestionItemBindingImpl extends AbstractQuestionItemBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The view with id ll_title is not found by binding tag. Mapping its id to slot 5 makes
     * mapBindings place it in bindings[5], which becomes containerLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 5);
    }
    // views
    @NonNull
    private final RelativeLayout titleLayout;
    @NonNull
    private final TextView resolvedView;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback;

    public QuestionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5: five tagged views plus the id-mapped one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private QuestionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.titleLayout = (RelativeLayout) bindings[0];
        this.titleLayout.setTag(null);
        this.resolvedView = (TextView) bindings[2];
        this.resolvedView.setTag(null);
        this.countView.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new CallbackClickListener(this, 1);
        // mCallback, source id 1, exists before this first full-rebind request so the 0x4 pass can
        // attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x4. That bit lies inside the 0x6 mask, so the next
                // pass recomputes every label and also reattaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 2 is the listener and 3 the question; other ids return false with nothing stored.
            if (2 == variableId) {
                setListener((ItemClickListener) variable);
            }
            else if (3 == variableId) {
                setQuestion((Question) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setListener(@Nullable ItemClickListener listener) {
        // Sets 0x1, which executeBindings() never tests; the click handler reads this.listener when clicked.
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setQuestion(@Nullable Question question) {
        this.question = question;
        synchronized(this) {
            // Bit 0x2 enters the 0x6 mask, so the next pass recomputes the labels without
            // reattaching the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int resolvedColor = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so that a setter running during the pass leaves
            // its bit for the next one.
            mDirtyFlags = 0;
        }
        java.lang.Integer questionAnswerCount = null;
        ItemClickListener listener = this.listener;
        String answerCountText = null;
        Question question = this.question;
        String questionAnswerCountString = null;
        String resolvedText = null;
        Date questionQuestionTime = null;
        java.lang.Boolean questionResolved = null;
        String questionQuestionTitle = null;
        boolean questionAnswerCountNull = false;
        boolean resolved = false;
        if ((dirtyFlags & 0x6L) != 0) {
            // A null question leaves every read value null, which below becomes the unsolved label
            // and a count of 0.
            if (question != null) {
                // read question.answerCount
                questionAnswerCount = question.getAnswerCount();
                // read question.resolved
                questionResolved = question.getResolved();
                // read question.questionTime
                questionQuestionTime = question.getQuestionTime();
                // read question.questionTitle
                questionQuestionTitle = question.getQuestionTitle();
            }

            // read question.answerCount == null
            questionAnswerCountNull = (questionAnswerCount) == (null);
            // Bit 0x20 marks a non-null count; the test further down uses it to convert the count
            // to text only when there is one.
            if((dirtyFlags & 0x6L) != 0) {
                if(questionAnswerCountNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // read question.resolved, null counts as false
            if (questionResolved != null) {
                // Unboxing only after the null check avoids a NullPointerException; a null
                // resolved flag leaves resolved false.
                resolved = questionResolved;
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(resolved) {
                        dirtyFlags = dirtyFlags | 0x10L | 0x100L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x8L | 0x80L;
                }
            }
            // read resolved ? R.color.text_resolved : R.color.text_unsolved
            resolvedColor = ((resolved) ? (getColorFromResource(this.resolvedView, R.color.text_resolved)) : (getColorFromResource(this.resolvedView, R.color.text_unsolved)));
            // read resolved ? R.string.resolved : R.string.unsolved
            resolvedText = ((resolved) ? (this.resolvedView.getResources().getString(R.string.resolved)) : (this.resolvedView.getResources().getString(R.string.unsolved)));
        }

        // Set only when the count is non-null, so toString never runs on null here.
        if ((dirtyFlags & 0x20L) != 0) {

                if (questionAnswerCount != null) {
                    // read question.answerCount as text
                    questionAnswerCountString = questionAnswerCount.toString();
                }
        }

        // Worked example: a count of 7 gives the literal prefix, then 7, then the full-width
        // closing parenthesis. A null count or null question puts 0 in the same place.
        if ((dirtyFlags & 0x6L) != 0) {

                // read "回答（" + (question.answerCount == null ? "0" : question.answerCount) + "）"
                answerCountText = "回答（" + ((questionAnswerCountNull) ? ("0") : (questionAnswerCountString)) + "）";
        }
        // Attached only on a full rebind. The handler reads the listener and question at click
        // time, so later setter calls need no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Text and colour come from the same resolved flag, so the label and its colour always
            // agree.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.resolvedView, resolvedText);
            this.resolvedView.setTextColor(resolvedColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countView, answerCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, questionQuestionTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, BindingUtils.formatDate(questionQuestionTime));
        }
    }

    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so the listener gets the most recently set question, possibly null.
        // sourceId is not checked because this binding creates only one callback.
        Question listenerQuestionquestion = question;
        ItemClickListener listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onItemClick(callbackArg_0, listenerQuestionquestion);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    // dirty flags: 0x1 listener changed, 0x2 question changed, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

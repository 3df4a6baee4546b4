/*
 * Renders a Question into a row: avatar, title, author, formatted time, HTML content, an answer
 * count label, and a resolved or unsolved status with a matching colour. The setters store the
 * question or listener, set a dirty bit (0x1 for the listener, 0x2 for the question) and request a
 * rebind. executeBindings copies the bits, works out every display value from the question in one
 * pass, then writes all the views. Click listeners are attached only when bit 0x4 is set, and
 * onCallbackClick reads the listener and question at tap time.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.Question;
import com.privovo.reading.generated.callback.OnClickListener;
import com.privovo.reading.utils.BindingUtils;
import com.privovo.reading.listener.ItemClickListener;

import java.util.Date;

/**
 * Binds one Question and an ItemClickListener onto a question row. A tap on the whole row or on
 * contentView calls the same listener with the question this binding holds at tap time.
 */
public class QuestionItemBinding extends AbstractQuestionHeaderBinding implements OnClickListener.Listener {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView statusText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener answerClickListener;
    @Nullable
    private final android.view.View.OnClickListener questionClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;
    public QuestionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 is the root layout and slots 1 to 7 are child views. sViewsWithIds
        // is null, so every view is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private QuestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        this.thumbnailView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.countView.setTag(null);
        this.contentView.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.authorView.setTag(null);
        setRootTag(root);
        // listeners
        answerClickListener = new OnClickListener(this, 2);
        questionClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone passes both the 0x6 test and the 0x4 test
                // in executeBindings, so one pass rewrites every view and reattaches the click
                // listeners.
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

    public void setListener(@Nullable ItemClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x1 lies outside the 0x6 and 0x4 masks, so a new listener alone rewrites no
            // view. Taps still reach the new listener because onCallbackClick reads the field
            // directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setQuestion(@Nullable Question Question) {
        this.question = Question;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass recomputes and rewrites every
            // text and image from the new question.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A setter that runs during the pass
            // sets new bits and asks for another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemClickListener listener = this.listener;
        Question question = this.question;

        int questionStatusTextColor = 0;
        Integer questionAnswerCount = null;
        String questionQuestionerName = null;
        Date questionQuestionTime = null;
        String questionQuestionTitle = null;
        boolean questionAnswerCountNull = false;
        String questionStatus = null;
        String questionQuestionerPhoto = null;
        String questionQuestionContent = null;
        String questionAnswerCountString = null;
        String questionCountText = null;

        if ((dirtyFlags & 0x6L) != 0) {
                Boolean questionResolved = null;
                boolean resolved = false;

                if (question != null) {
                    // read question.answerCount
                    questionAnswerCount = question.getAnswerCount();
                    // read question.questionerName
                    questionQuestionerName = question.getQuestionerName();
                    // read question.resolved
                    questionResolved = question.getResolved();
                    // read question.questionerPhoto
                    questionQuestionerPhoto = question.getQuestionerPhoto();
                    // read question.questionContent
                    questionQuestionContent = question.getQuestionContent();
                    // read question.questionTime
                    questionQuestionTime = question.getQuestionTime();
                    // read question.questionTitle
                    questionQuestionTitle = question.getQuestionTitle();
                }

                // read (question.answerCount) == (null)
                questionAnswerCountNull = (questionAnswerCount) == (null);
            // Records in the local copy which side of the null test was taken. Only 0x80, meaning
            // the count is present, is read later, and it allows the toString call.
            if((dirtyFlags & 0x6L) != 0) {
                if(questionAnswerCountNull) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }

                // a null resolved flag counts as unsolved
                if (questionResolved != null) {
                    resolved = questionResolved.booleanValue();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(resolved) {
                        dirtyFlags |= 0x10L | 0x40L;
                } else {
                        dirtyFlags |= 0x8L | 0x20L;
                }
            }

                // The colour and the label follow the same flag. True gives R.color.text_resolved
                // and R.string.resolved; false or a null flag gives the unsolved pair.
                questionStatusTextColor = ((resolved) ? (getColorFromResource(statusText, R.color.text_resolved)) : (getColorFromResource(statusText, R.color.text_unsolved)));
                questionStatus = ((resolved) ? (statusText.getResources().getString(R.string.resolved)) : (statusText.getResources().getString(R.string.unsolved)));
        }
        // The count is converted only when it is present. Otherwise the string stays null, and the
        // label below uses a literal 0 instead.
        if ((dirtyFlags & 0x80L) != 0 && questionAnswerCount != null) {
            questionAnswerCountString = questionAnswerCount.toString();
        }
        // Worked example: answerCount 12 puts 12 between the prefix and the closing bracket. A
        // null count, or a null question, puts 0 there, so the label always shows a number.
        if ((dirtyFlags & 0x6L) != 0) {
                // read ("回答（") + ((question.answerCount) == (null) ? ("0") : (question.answerCount)) + ("）")
                questionCountText = ("回答（") + ((questionAnswerCountNull) ? ("0") : (questionAnswerCountString)) + ("）");
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on a question change or a full invalidation. With a null question every text is
            // written as null, loadAvatar gets a null photo and formatDate gets a null date.
            BindingUtils.loadAvatar(this.thumbnailView, questionQuestionerPhoto);
            TextViewBindingAdapter.setText(this.statusText, questionStatus);
            this.statusText.setTextColor(questionStatusTextColor);
            TextViewBindingAdapter.setText(this.countView, questionCountText);
            BindingUtils.setHtmlText(this.contentView, questionQuestionContent);
            TextViewBindingAdapter.setText(this.titleView, questionQuestionTitle);
            TextViewBindingAdapter.setText(this.timeView, BindingUtils.formatDate(questionQuestionTime));
            TextViewBindingAdapter.setText(this.authorView, questionQuestionerName);
        }
        // Only a full invalidation attaches the listeners, and the constructor triggers one, so
        // they are in place from the first pass. setQuestion and setListener never touch them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(questionClickListener);
            this.contentView.setOnClickListener(answerClickListener);
        }
    }

    // callback impls
    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        ItemClickListener listener = this.listener;
        // Read at tap time, not bind time. A question that has been set but not yet drawn is still
        // the one the listener receives.
        Question question = this.question;

        // Case 2 comes from contentView and case 1 from the row root. Both make the same call, a
        // null listener turns the tap into a no-op, and any other id is ignored.
        switch(sourceId) {
            case 2: {
                // listener callback
                boolean listenerNotNull = false;
                ItemClickListener itemListener = null;
                boolean hasListener = (listener != null);
                if (hasListener) {
                        itemListener = listener;

                    // listener !=null
                    listenerNotNull = (itemListener) != (null);
                    if (listenerNotNull) {
                        itemListener.onItemClick(callbackArg_0, question);
                    }
                }
                break;
            }
            case 1: {
                // listener callback
                boolean listenerNotNull = false;
                ItemClickListener itemListener = null;
                boolean hasListener = (listener != null);
                if (hasListener) {
                        itemListener = listener;

                    // listener !=null
                    listenerNotNull = (itemListener) != (null);
                    if (listenerNotNull) {
                        itemListener.onItemClick(callbackArg_0, question);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and there is never a
        // change to handle.
        return false;
    }
}

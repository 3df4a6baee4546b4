/*
 * Binds one Answer to a row. setAnswer stores it and sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings copies and clears the flags under the lock. The pass then reads the content,
 * like and unlike counts and adopted flag, and writes four views. Extra branch bits in the local
 * copy choose between the null and non-null paths. The last block writes the adopted visibility,
 * the rich text content and both count texts. Setters and the bind pass share the flags field, so
 * every access holds the instance lock.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.Answer;
import com.privovo.reading.utils.BindingUtils;

/**
 * Binds one Answer to an item row. There are no observable fields, so only setAnswer and full
 * rebinds queue work.
 */
public class MyAnswerListItemBinding extends AbstractAnswerBinding {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views are found by id rather than by binding tag; their numbers are slots 5 to 9
        // of the array the constructor unpacks.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_question, 5);
        sViewsWithIds.put(R.id.tv_question_title, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.tv_answer_count, 8);
        sViewsWithIds.put(R.id.tv_questioner, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public MyAnswerListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots. Each cast below must match the layout's view type, or
        // construction throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 1 to 4 hold the four views this class writes. The base constructor also stores the
     * id-only TextViews, which this class never binds.
     */
    private MyAnswerListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        // Tags are cleared on slots 0 to 4; the id-only slots 5 to 9 keep theirs.
        this.adoptedView.setTag(null);
        this.answerContentView.setTag(null);
        this.likeCountView.setTag(null);
        this.unlikeCountView.setTag(null);
        // Slot 0 is the root itself. It is kept here, not in the base class, and is used only to
        // clear its tag.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags root with this binding so the row view can be mapped back to it.
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit 0x2, so the first pass runs
        // every branch keyed on 0x3.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, drops a pending 0x1. Nothing is lost, because every
                // view branch tests 0x3, which includes 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while an answer change or a full rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 12 is accepted, and any other id returns false without change. A value of
            // the wrong type throws ClassCastException from the cast.
            if (12 == variableId) {
                setAnswer((Answer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setAnswer(@Nullable Answer answer) {
        // The field is written before the flag, so the pass that clears the flag reads the new
        // answer.
        this.answer = answer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 12 is the same id that setVariable routes here.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setAnswer that lands during the pass sets the
            // flag again and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of the field serves the whole pass, so all four views come from the same answer
        // even if setAnswer runs meanwhile.
        Answer answer = this.answer;
        Integer answerAnswerLikeCount = null;
        java.lang.Boolean answerAdopted = null;
        String answerContent = null;
        boolean adopted = false;
        java.lang.Integer answerUnlikeCount = null;
        java.lang.String unlikeCountText = null;
        java.lang.String likeCountText = null;
        java.lang.String likeCountString = null;
        java.lang.String unlikeCountString = null;
        boolean answerUnlikeCountNull = false;
        boolean answerLikeCountNull = false;
        int adoptedVisibility = 0;

        // 0x3 means answer changed or full rebind. A null answer leaves every read null: both
        // counts show "0", content is null and the adopted marker is gone.
        if ((dirtyFlags & 0x3L) != 0) {
            if (answer != null) {
                // read answer.answerContent
                answerContent = answer.getAnswerContent();
                // read answer.unlikeCount
                answerUnlikeCount = answer.getUnlikeCount();
                // read answer.adopted
                answerAdopted = answer.getAdopted();
                // read answer.likeCount
                answerAnswerLikeCount = answer.getLikeCount();
            }


            // read answer.unlikeCount == null
            answerUnlikeCountNull = (answerUnlikeCount) == (null);
            // read answer.likeCount == null
            answerLikeCountNull = (answerAnswerLikeCount) == (null);
            // Branch bits go only into the local copy: 0x4/0x8 for like count present/absent,
            // 0x40/0x80 the same for unlike count, and 0x20/0x10 for adopted or not.
            if((dirtyFlags & 0x3L) != 0) {
                // Example: a null unlikeCount sets 0x80, so the 0x40 block below is skipped and
                // unlikeCountString stays null. The "0" fallback is chosen later.
                if(answerUnlikeCountNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(answerLikeCountNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read answer.adopted, null counts as false
            adopted = answerAdopted != null ? answerAdopted : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(adopted) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read answer.adopted ? View.VISIBLE : View.GONE
            adoptedVisibility = ((adopted) ? (View.VISIBLE) : (View.GONE));
        }

        // toString runs only for a non-null count; likeCount 7 gives "7".
        if ((dirtyFlags & 0x4L) != 0) {

                // Example: likeCount 12 sets 0x4 and gives likeCountString "12". A null count sets
                // 0x8 instead, so this block is skipped.
                if (answerAnswerLikeCount != null) {
                    // read answer.likeCount as text
                    likeCountString = answerAnswerLikeCount.toString();
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {

                // Same pattern as the like count: unlikeCount 3 sets 0x40 and gives "3".
                if (answerUnlikeCount != null) {
                    // read answer.unlikeCount as text
                    unlikeCountString = answerUnlikeCount.toString();
                }
        }

        // A null count becomes "0", so likeCount null with unlikeCount 2 gives "0" and "2".
        if ((dirtyFlags & 0x3L) != 0) {

                // read answer.likeCount == null ? "0" : answer.likeCount
                likeCountText = ((answerLikeCountNull) ? ("0") : (likeCountString));
                // read answer.unlikeCount == null ? "0" : answer.unlikeCount
                unlikeCountText = ((answerUnlikeCountNull) ? ("0") : (unlikeCountString));
        }
        // All four views are written together on every pass keyed on 0x3.
        if ((dirtyFlags & 0x3L) != 0) {
            // GONE rather than INVISIBLE, so a row whose answer is not adopted gives up the
            // marker's layout space.
            this.adoptedView.setVisibility(adoptedVisibility);
            // Content goes through BindingUtils.loadRichText, not plain setText. A null answer
            // passes null content.
            BindingUtils.loadRichText(this.answerContentView, answerContent);
            // Both setters get the computed strings, never the Integer, so each count view always
            // receives text, "0" at least.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountView, likeCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.unlikeCountView, unlikeCountText);
        }
    }

    /**
     * No observable fields are registered, so this never sees a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flags: 0x1 answer changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

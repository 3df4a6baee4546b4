/*
 * Binds one answer row. It shows the user photo, name, rich content and like and dislike counts,
 * and sends taps on five views to a shared click handler. Setting the answer or the handler sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits,
 * reads the answer's fields and writes them into the views. Bit 0x1 marks the handler, 0x2 the
 * answer and 0x4 a full invalidation. Bits 0x8 to 0x40 are set only inside executeBindings, to
 * choose between the null and non-null path for each count.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.Answer;
import com.privovo.reading.utils.BindingUtils;
import com.privovo.reading.listener.ItemClickListener;

public class AnswerItemBinding extends AnswerItemBaseBinding implements com.privovo.reading.callback.ItemClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the divider is located by its resource id, at slot 9 of the array that mapBindings
        // fills. Slots 0 to 8 are the views reached through binding tags.
        sViewsWithIds.put(R.id.divider, 9);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final View.OnClickListener likeIconListener;
    @Nullable
    private final View.OnClickListener replyListener;
    @Nullable
    private final View.OnClickListener dislikeCountListener;
    @Nullable
    private final View.OnClickListener dislikeIconListener;
    @Nullable
    private final View.OnClickListener likeCountListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4. Every
     * read and write of the flags happens while holding the lock on this binding.
     */
    private long mDirtyFlags = -1L;

    /**
     * Instantiates a new Answer item binding.
     *
     * @param _bindingComponent the binding component
     * @param _root             the root
     */
    public AnswerItemBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Slots 0 to 9 make 10 entries. Slot 0 is the root layout, 1 the photo, 2 the user name, 3
        // the reply label, 4 the content, 5 the like icon, 6 the like count, 7 the dislike count,
        // 8 the dislike icon and 9 the divider.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 10, includes, sViewsWithIds));
    }

    private AnswerItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // A local field count of 0 means this layout watches no observable fields. The array is
        // cast slot by slot, so each index must match the view type listed for it.
        super(_bindingComponent, _root, 0
            , (View) _bindings[9]
            , (ImageView) _bindings[1]
            , (ImageView) _bindings[5]
            , (ImageView) _bindings[8]
            , (TextView) _bindings[3]
            , (TextView) _bindings[4]
            , (TextView) _bindings[6]
            , (TextView) _bindings[7]
            , (TextView) _bindings[2]
        );
        // The tags of the tag-mapped views are cleared once mapping is done. The divider was found
        // by id, so its tag is left alone.
        this.userPhoto.setTag(null);
        this.likeIcon.setTag(null);
        this.dislikeIcon.setTag(null);
        this.rootLayout = (RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.replyLabel.setTag(null);
        this.contentText.setTag(null);
        this.likeCountText.setTag(null);
        this.dislikeCountText.setTag(null);
        this.userNameText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(_root);
        // Each listener passes its number to onItemClick as button: 1 reply, 2 like icon, 3 like
        // count, 4 dislike count, 5 dislike icon. The listeners are created once here and attached
        // only when bit 0x4 is set.
        likeIconListener = new com.privovo.reading.callback.ItemClickListener(this, 2);
        replyListener = new com.privovo.reading.callback.ItemClickListener(this, 1);
        dislikeCountListener = new com.privovo.reading.callback.ItemClickListener(this, 4);
        dislikeIconListener = new com.privovo.reading.callback.ItemClickListener(this, 5);
        likeCountListener = new com.privovo.reading.callback.ItemClickListener(this, 3);
        // Bit 0x4 makes the first executeBindings attach the listeners. It also falls inside the
        // 0x6 mask, so the views are filled even before any answer is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped. Nothing is
            // lost, because 0x4 alone enters every branch of executeBindings that those bits
            // could.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidation until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields there is no observed field to react to, so no change is reported.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 2 is the click handler variable, 12 the answer variable
        switch (variableId) {
            case 2:
                setClickHandler((ItemClickListener) variable);
                break;
            case 12:
                setAnswer((Answer) variable);
                break;
            // Returning false tells the caller that this layout has no variable with that id.
            default:
                return false;
        }
        return true;
    }

    /**
     * Sets click handler.
     *
     * @param ClickHandler the click handler
     */
    public void setClickHandler(@Nullable ItemClickListener ClickHandler) {
        // The field is stored before the bit is set, so the rebind sees the new handler. Bit 0x1
        // is outside the 0x6 and 0x4 masks, so no view is rewritten. The listeners read
        // clickHandler when a tap happens.
        this.clickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Sets answer.
     *
     * @param answer the answer
     */
    public void setAnswer(@Nullable Answer answer) {
        // Bit 0x2 falls in the 0x6 mask, so every text and image view is refreshed. With a null
        // answer, each field stays null and both counts are shown as empty text.
        this.answer = answer;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String answerUserPhoto = null;
        String answerContent = null;
        String answerUserName = null;
        Integer answerUnlikeCount = null;
        Integer answerLikeCount = null;
        boolean answerUnlikeCountNull = false;
        boolean answerLikeCountNull = false;
        String likeCountString = null;
        String unlikeCountString = null;
        // The flags are copied and zeroed under the lock. A setter that runs during binding then
        // sets fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemClickListener clickHandler = this.clickHandler;
        Answer answer = this.answer;

        // Example: likeCount 5 and unlikeCount null. The mask passes, 0x40 is set for the null
        // dislike count and 0x8 for the like count. The 0x8 block yields "5", the 0x20 block is
        // skipped, and the dislike text later becomes "".
        if ((dirtyFlags & 0x6L) != 0) {
            if (answer != null) {
                // read answer.userPhoto
                answerUserPhoto = answer.getAnswerUserPhoto();
                // read answer.content
                answerContent = answer.getAnswerContent();
                // read answer.userName
                answerUserName = answer.getAnswerUserName();
                // read answer.unlikeCount
                answerUnlikeCount = answer.getUnlikeCount();
                // read answer.likeCount
                answerLikeCount = answer.getLikeCount();
            }


            // read answer.unlikeCount == null
            answerUnlikeCountNull = (answerUnlikeCount) == (null);
            // read answer.likeCount == null
            answerLikeCountNull = (answerLikeCount) == (null);
            // Inside the outer block this test always holds. It records the path for the dislike
            // count: 0x40 when null, 0x20 otherwise.
            if((dirtyFlags & 0x6L) != 0) {
                if(answerUnlikeCountNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Same choice for the like count: 0x10 when null, 0x8 otherwise.
            if((dirtyFlags & 0x6L) != 0) {
                if(answerLikeCountNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // Bit 0x8 is set only when likeCount is non-null, so toString is reached only for a count
        // that is present.
        if ((dirtyFlags & 0x8L) != 0) {

                if (answerLikeCount != null) {
                    // read answer.likeCount.toString()
                    likeCountString = answerLikeCount.toString();
                }
        }

        // Bit 0x20 is set only for a non-null dislike count, in the same way as 0x8 above.
        if ((dirtyFlags & 0x20L) != 0) {

                if (answerUnlikeCount != null) {
                    // read answer.unlikeCount.toString()
                    unlikeCountString = answerUnlikeCount.toString();
                }
        }


        if ((dirtyFlags & 0x6L) != 0) {
            // a missing count is shown as empty text
            if (answerLikeCountNull) {
                likeCountString = "";
            }
            if (answerUnlikeCountNull) {
                unlikeCountString = "";
            }
        } else {
            // Reached when only bit 0x1 was set. The strings stay null, and the view writes below
            // are skipped as well.
            likeCountString = null;
            unlikeCountString = null;
        }
        // Runs on an answer change or a full invalidation. loadAvatar and loadRichText may receive
        // null values when there is no answer.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingUtils.loadAvatar(this.userPhoto, answerUserPhoto);
            BindingUtils.loadRichText(this.contentText, answerContent);
            TextViewBindingAdapter.setText(this.likeCountText, likeCountString);
            TextViewBindingAdapter.setText(this.dislikeCountText, unlikeCountString);
            TextViewBindingAdapter.setText(this.userNameText, answerUserName);
        }
        // Listeners are attached only on the first pass after construction or after invalidateAll.
        // A new handler needs no re-attach, because the listener objects stay the same.
        if ((dirtyFlags & 0x4L) != 0) {
            this.likeIcon.setOnClickListener(likeIconListener);
            this.dislikeIcon.setOnClickListener(dislikeIconListener);
            this.replyLabel.setOnClickListener(replyListener);
            this.likeCountText.setOnClickListener(likeCountListener);
            this.dislikeCountText.setOnClickListener(dislikeCountListener);
        }
    }


    @Override
    public final void onItemClick(int button, View view) {
        // All five buttons behave alike. Each forwards the tapped view and the current answer,
        // which may be null, to the handler, and does nothing when no handler is set.
        switch (button) {
            case 1: {
                ItemClickListener clickHandler = this.clickHandler;
                Answer answer = this.answer;
                boolean hasClickHandler = false;
        
                hasClickHandler = (clickHandler) != (null);
                if (hasClickHandler) {
                
                            clickHandler.onItemClick(view, answer);

                }
                break;
            }
            case 2: {
                ItemClickListener clickHandler = this.clickHandler;
                Answer answer = this.answer;
                boolean hasClickHandler = false;
        
                hasClickHandler = (clickHandler) != (null);
                if (hasClickHandler) {
                
                            clickHandler.onItemClick(view, answer);

                }
                break;
            }
            case 3: {
                ItemClickListener clickHandler = this.clickHandler;
                Answer answer = this.answer;
                boolean hasClickHandler = false;
        
                hasClickHandler = (clickHandler) != (null);
                if (hasClickHandler) {
                
                            clickHandler.onItemClick(view, answer);

                }
                break;
            }
            case 4: {
                ItemClickListener clickHandler = this.clickHandler;
                Answer answer = this.answer;
                boolean hasClickHandler = false;
        
                hasClickHandler = (clickHandler) != (null);
                if (hasClickHandler) {
                
                            clickHandler.onItemClick(view, answer);

                }
                break;
            }
            case 5: {
                ItemClickListener clickHandler = this.clickHandler;
                Answer answer = this.answer;
                boolean hasClickHandler = false;
        
                hasClickHandler = (clickHandler) != (null);
                if (hasClickHandler) {
                
                            clickHandler.onItemClick(view, answer);

                }
                break;
            }
        }
    }
}

package com.dalviria.mobile.common.flags;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of flags and notifies the listener once all of them are set.
 */
public class FlagManager  {
    private List<Boolean> mFlagList = new ArrayList<>();
    private FlagCompleteListener mFlagCompleteListener;

    /**
     * constructor
     * @param flagCompleteListener flagCompleteListener
     */
    public FlagManager(FlagCompleteListener flagCompleteListener){
        mFlagCompleteListener = flagCompleteListener;
    }

    /**
     * return the flag creating index
     * @return creating index for flag
     */
    synchronized public int createFlag() {
        // Flags start unset; the returned index is the new flag's position, which stays its own
        // until the list is cleared.
        mFlagList.add(false);
        return mFlagList.size()-1;
    }

    /**
     * clear the flag based on index
     * @param index index
     */
    synchronized public void clearFlag(int index){
        // The entry stops counting as unset but keeps its place, so the indices handed out after
        // it still point at the same flags; a cleared flag then counts as a set one.
        setFlag(index);
    }

    /**
     * set the flag corresponding to the index
     * @param index index
     */
     synchronized public void setFlag(int index){
        if(mFlagList == null || mFlagList.size() == 0) return;
        mFlagList.set(index,true);
        if(mFlagCompleteListener != null && isAllFlagChecked()) {
            mFlagCompleteListener.onAllFlagComplete();
            // Clearing after the callback lets the same manager start a new round of flags from
            // index zero; the listener may call close or clearFlags during the callback, so the
            // list is checked again before clearing.
            if (mFlagList == null || mFlagList.size() == 0) return;
            mFlagList.clear();
        }
    }

    private boolean isAllFlagChecked(){
        // An empty list never counts as complete, so the callback cannot fire before any flag
        // exists.
        if(mFlagList == null || mFlagList.size() == 0) return false;
        for(boolean flag : mFlagList) {
            if(!flag){
                return false;
            }
        }
        return true;
    }

    synchronized public void clearFlags(){
        if(mFlagList != null) {
            mFlagList.clear();
        }
    }

    synchronized public void close(){
        if(mFlagList!=null) {
            mFlagList.clear();
            mFlagList = null;
        }
        mFlagCompleteListener = null;
    }

    public boolean isFlagRunning(){
        return (mFlagList != null && mFlagList.size()>0);

    }

    public boolean isFlagRunning(int index){
        // A flag runs from its creation until it is set or cleared.
        return (mFlagList != null && index < mFlagList.size() && !mFlagList.get(index));
    }
}

package com.dalviria.mobile.common.flags;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of flags and notifies the listener once all of them are set.
 */
public class FlagManager  {
    private List<Boolean> flagList = new ArrayList<>();
    private FlagCompleteListener flagCompleteListener;

    /**
     * constructor
     * @param flagCompleteListener flagCompleteListener
     */
    public FlagManager(FlagCompleteListener flagCompleteListener){
        this.flagCompleteListener = flagCompleteListener;
    }

    /**
     * return the flag creating index
     * @return creating index for flag
     */
    synchronized public int createFlag() {
        // Flags start unset; the returned index is the new flag's position, so removing an earlier
        // flag shifts the positions of later ones.
        flagList.add(false);
        return flagList.size()-1;
    }

    /**
     * clear the flag based on index
     * @param index index
     */
    synchronized public void clearFlag(int index){
        if(flagList == null || flagList.size() == 0) return;
        // Removes the entry at this index, so indices handed out after it no longer point at the
        // same flag.
        flagList.remove(index);
        if(flagCompleteListener != null && isAllFlagChecked()) {
            flagCompleteListener.onAllFlagComplete();
            // Clearing after the callback lets the same manager start a new round of flags from
            // index zero.
            flagList.clear();
        }
    }

    /**
     * set the flag corresponding to the index
     * @param index index
     */
     synchronized public void setFlag(int index){
        if(flagList == null || flagList.size() == 0) return;
        flagList.set(index,true);
        if(flagCompleteListener != null && isAllFlagChecked()) {
            flagCompleteListener.onAllFlagComplete();
            // The listener may call close or clearFlags during the callback, so the list is
            // checked again before clearing.
            if (flagList == null || flagList.size() == 0) return;
            flagList.clear();
        }
    }

    private boolean isAllFlagChecked(){
        // An empty list never counts as complete, so the callback cannot fire before any flag
        // exists.
        if(flagList == null || flagList.size() == 0) return false;
        for(boolean flag : flagList) {
            if(!flag){
                return false;
            }
        }
        return true;
    }

    public void clearFlags(){
        if(flagList != null) {
            flagList.clear();
        }
    }

    public void close(){
        if(flagList!=null) {
            flagList.clear();
            flagList = null;
        }
        flagCompleteListener = null;
    }

    public boolean isFlagRunning(){
        return (flagList != null && flagList.size()>0);

    }

    public boolean isFlagRunning(int index){
        // The list holds Booleans, so an int index is never found here and this returns false
        // whenever the list is non-empty.
        return (flagList != null && flagList.size()>0 && flagList.contains(index));
    }
}

/*
 * Activity base whose isHomeActivity answers true unless a subclass overrides it.
 */
package com.dalviria.mobile.common.activities;

public abstract class BaseHomeActivity extends BaseActivity {
    public boolean isHomeActivity()
   {
       return true;
   }
}

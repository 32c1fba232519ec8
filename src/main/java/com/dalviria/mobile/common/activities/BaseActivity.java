/*
 * Common activity base over AppCompatActivity; its onCreate only forwards to the superclass and
 * adds no behavior.
 */
package com.dalviria.mobile.common.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

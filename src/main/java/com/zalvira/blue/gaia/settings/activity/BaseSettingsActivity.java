/*
 * An empty AppCompatActivity subclass that adds no behaviour of its own.
 */
package com.zalvira.blue.gaia.settings.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseSettingsActivity extends AppCompatActivity {
}

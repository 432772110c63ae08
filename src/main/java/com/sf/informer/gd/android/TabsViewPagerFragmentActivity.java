/*
 * Redirect activity: onCreate starts Start_screen and calls finish(), so this activity sets no
 * layout and does not stay on the back stack.
 */
package com.sf.informer.gd.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TabsViewPagerFragmentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	Intent intent = new Intent(this, Start_screen.class);  
                startActivity(intent);  
                finish();       
      }
    }

/*
 * Base activity that carries an integer open type through launches and lets activities of one type
 * close those of other types. The type comes from the launching intent on first creation or from
 * saved state on recreation, and is written into every intent this activity starts, so children
 * inherit it. When isAutoCloseEnabled returns true, a receiver finishes this activity on a close
 * broadcast that names a different type and this package.
 */
package com.renvozo.library.util.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

/**
 * 1、可以根据openType启动不同的activity
 * 2、启用自动关闭时，收到同一程序中其他类型的关闭广播后自动finish
 */
public abstract class TypeOpenFragmentActivity extends BaseFragmentActivity{
    /**
     * 启动此Activity默认打开的类型在Intent中的键
     */
    public static final String DEFAULT_OPEN_TYPE = "default_open_type";

    /**
     * 使用默认类型的标志
     */
    public static final int TYPE_DEFAULT = -1;

    /**
     * Stays TYPE_DEFAULT when the launching intent carries no type.
     */
    private int openType = TYPE_DEFAULT;
    private static final String SAVED_OPEN_TYPE = "saved_open_type";
    private static final String CLOSE_ACTION = "auto_close_action";
    /**
     * Set to true just before finish() when a close broadcast ends this activity.
     */
    private boolean closedByOther = false;
    //用来区分开启类型自身
    private static final String EXCEPT_CLOSE_TYPE = "except_close_type";

    //用来区分package，只有同一程序中才能通信
    private static final String PACKAGE_NAME = "extra_package_name";

    /**
     * 获取Activity开启的模式
     */
    public int getOpenType(){
        return openType;
    }

    /**
     * 是否自动关闭，返回true时注册关闭广播
     */
    public abstract boolean isAutoCloseEnabled();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null){
            openType = getIntent().getIntExtra(DEFAULT_OPEN_TYPE,TYPE_DEFAULT);
        }else{
            // Saved state wins over the intent so a recreated activity keeps the type written in
            // onSaveInstanceState.
            openType = savedInstanceState.getInt(SAVED_OPEN_TYPE);
        }

        // isAutoCloseEnabled must answer the same here and in onDestroy, since registering and
        // unregistering both depend on it.
        if (isAutoCloseEnabled()){
            IntentFilter filter = new IntentFilter(CLOSE_ACTION);
            // The flag parameter exists from Tiramisu on; RECEIVER_NOT_EXPORTED keeps broadcasts
            // from other apps out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(closeReceiver,filter);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(isAutoCloseEnabled()){
            unregisterReceiver(closeReceiver);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(SAVED_OPEN_TYPE,openType);
    }

    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra(EXCEPT_CLOSE_TYPE,TYPE_DEFAULT);
            // A broadcast without a type closes nothing, and a matching type also survives: with
            // openType 2, type 5 plus this package name finishes the activity, while type 2 does
            // not.
            if (type != TYPE_DEFAULT) {
                if (getOpenType() != type && getPackageName().equals(intent.getStringExtra(PACKAGE_NAME))) {
                    closedByOther = true;
                    finish();
                }
            }
        }
    };

    @Override
    public void startActivity(Intent intent) {
        // Children inherit this activity's open type, overwriting any type the caller already put
        // in the intent.
        intent.putExtra(DEFAULT_OPEN_TYPE,openType);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra(DEFAULT_OPEN_TYPE,openType);
        super.startActivityForResult(intent, requestCode);
    }
}

/*
 * Base for screen controllers that build their view once in the constructor through the abstract
 * initView and expose it through getRootView; initData and exitActivity are empty hooks.
 */
package com.lorlatix.intelligentlight.music;

import android.content.Context;
import android.view.View;

public abstract class BaseController implements MessageListener {
	/**
	 * Static, so all controllers share the context of the one constructed most recently.
	 */
	protected static Context mContext;
	protected View mRootView;

	public BaseController(Context context){
		this.mContext = context;
		// initView runs inside this constructor, before a subclass's own field initializers, so an
		// override must not depend on them.
		mRootView = initView(context);
	}

	public View getRootView(){
		return mRootView;
	}

	protected abstract View initView(Context context);

	public void initData(int where) {
	}

	public void exitActivity() {
	}
}

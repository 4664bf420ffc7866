/*
 * Adapts BaseController's initView hook to the subclass's initContentView, so a page only builds
 * its content. It also gives every page the App singleton and its own MusicAppService instance.
 */
package com.lorlatix.intelligentlight.music;

import android.content.Context;
import android.view.View;

import cn.nbhope.smarthomelib.app.api.MusicAppService;
import cn.nbhope.smarthomelib.app.api.impl.MusicAppServiceImpl;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.music.util.SpUtil;

/**
 * A page of the music screen. The subclass builds its view in initContentView; the page sends its
 * commands through the app's music socket.
 */
public abstract class TabController extends BaseController {
	protected App mApplication = App.getInstance();
	protected MusicAppService musicAppService = new MusicAppServiceImpl();
	/**
	 * This class never assigns it, so it stays null unless a subclass sets it.
	 */
	protected SpUtil sp;

	public TabController(Context context) {
		super(context);
	}

	@Override
	protected View initView(Context context) {
		return initContentView(context);
	}

	protected abstract View initContentView(Context context);
}

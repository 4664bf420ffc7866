/*
 * Shows the users a device is shared with and lets the user revoke one share at a time. initView
 * parses the "userdates" intent extra into a ShareUser_Model and binds its ShareUsers list to the
 * ListView, but only when Result is Success. A tap builds a cancel-share request from that row's
 * id and StringTools.TOKEN, then asks for confirmation, and mCancelShare posts the request. On a
 * Success reply the row is removed from mList by index and a new adapter is set.
 */
package com.lorlatix.intelligentlight.music;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.nbhope.smarthomelib.app.type.AppCommandType;
import cn.nbhope.smarthomelib.app.uitls.HttpRequest;
import cn.nbhope.smarthomelib.app.uitls.ResponseHandler;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.music.modle.ShareUser_Model;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.music.util.CommonUtil;

import java.util.List;

public class ShareUsers_Activity extends BaseActivity implements AdapterView.OnItemClickListener{

    /**
     * Filled by ViewUtils.inject in onCreate, so it is null until that call.
     */
    @ViewInject(R.id.lv_shareuserlist)
    private ListView mListView;

    /**
     * Row positions index into this list. It stays null when the extra's Result was not Success.
     */
    private List<ShareUser_Model.DataBean.ShareUsersBean> mList;

    private Adapter_ShareUsers mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareusers);
        ViewUtils.inject(this);
        initView();
    }

    /**
     * If Result is anything but Success, no adapter or click listener is set, so the list stays
     * empty and taps do nothing.
     */
    private void initView() {
        String json = getIntent().getStringExtra("userdates");
        ShareUser_Model shareUser = StringTools.toEntityFromJson(json, ShareUser_Model.class);
        if(shareUser.getResult().equals("Success"))
        {
            mList = shareUser.getData().getShareUsers();
            mAdapter = new Adapter_ShareUsers(ShareUsers_Activity.this, mList);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        }
    }

    /**
     * BaseActivity hook, left empty here.
     */
    @Override
    public void message(String messge) {

    }

    /**
     * positon is the index of the tapped row at click time; the reply removes whatever entry sits
     * at that index when it arrives.
     */
    private void mCancelShare(final int positon, String json) {
        HttpRequest.GetRequest().Post(Config.url("http://203.0.113.8:8088/api"), json, new ResponseHandler() {

            @Override
            public void onFailure(HttpException exception, String msg) {
                CommonUtil.showToast(ShareUsers_Activity.this, getString(R.string.Service_Error)
                        + exception.getMessage());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.println("ResponseInfo:" + responseInfo.result);
                JsonParser jp = new JsonParser();
                JsonElement root = jp.parse(responseInfo.result);
                JsonObject rootJson = root.getAsJsonObject();
                JsonElement cmdElement = rootJson.get("Cmd");
                String cmd = cmdElement.getAsString();
                // Replies for other commands are ignored.
                if (cmd.equals(AppCommandType.APPCOMMAND_TYPE_CANCELSHARE)) {
                    JsonElement resultElement = rootJson.get("Result");
                    String result = resultElement.getAsString();
                    Log.d("resuiltwhat",result);
                    if (result.equals("Success")) {
                        CommonUtil.showToast(ShareUsers_Activity.this, getString(R.string.Cancel_Share_Success));

                        // remove(int) drops by index: with users A, B and C and positon 1, B is
                        // removed and C moves to index 1.
                        mList.remove(positon);
                        // A new adapter is built over the same list rather than the old adapter
                        // being refreshed.
                        mAdapter = new Adapter_ShareUsers(ShareUsers_Activity.this, mList);
                        mListView.setAdapter(mAdapter);
                    }
                    // On Failed, the server's Data.Message text follows Service_Error and a colon.
                    // When there is no Data, nothing is shown.
                    if (result.equals("Failed")) {
                        JsonElement dataElement = rootJson.get("Data");
                        if (dataElement != null) {
                            JsonObject json = dataElement.getAsJsonObject();
                            String jsonElement = json.get("Message").getAsString();
                            CommonUtil.showToast(ShareUsers_Activity.this, getString(R.string.Service_Error)+":"+jsonElement);
                        }
                    }

                }

            }

        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // deviceInfoService is inherited from BaseActivity. The request JSON is built at tap time,
        // before the dialog opens, and is sent only if the user confirms.
        final String json = deviceInfoService.cancelShare(""+mList.get(position).getId(), StringTools.TOKEN);

        View dialogview = View.inflate(this, R.layout.item_dialog_view, null);
        TextView canceltitle = (TextView) dialogview.findViewById(R.id.tv_delete_title);
        canceltitle.setText(getString(R.string.Confirm_Cancel_Share_device));
        // The dialog body is the item_dialog_view layout with its title text replaced.
        new AlertDialog.Builder(this)
                .setView(dialogview)

                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialog, int which) {

                        mCancelShare(position,json);
                    }

                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    // Cancel does nothing beyond the dialog's default dismiss.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }

                }).show();
    }
}

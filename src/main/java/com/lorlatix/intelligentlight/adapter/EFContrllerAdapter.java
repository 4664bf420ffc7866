/*
 * Renders one row per remote-control hub in the list. Each row is a draggable grid: the first cell
 * stands for the hub itself, and the other cells are the stored remotes whose names end in "##"
 * plus that hub's MAC. getView builds the cells from the shared remote list given to the
 * constructor. Taps go through isCompetence, which sends a request packet to the hub and may post
 * an EFYaoKongEvent. Long presses open rename and delete menus that write to preferences, the ET
 * database and the DAO tables. The fields mOpETDevice, dialog and showView are shared between the
 * click handlers and the rename dialogs, so a rename always acts on the cell picked most recently.
 */
package com.lorlatix.intelligentlight.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.domain.EFYaoKongEvent;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceYaoKong;
import com.lorlatix.intelligentlight.mode.EntityBase;
import com.lorlatix.intelligentlight.mode.HongWaiDevice;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.PreferenceUtils;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.DragGridViewMy;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import de.greenrobot.event.EventBus;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;

public class EFContrllerAdapter extends ArrayListAdapter<EFDeviceYaoKong> {

    private static final byte[] MATCH_HEAD = {0x0A};
    boolean isCom = false;
    private OnDragDataListener listener;
    private Dialog dialog;
    private CustomDialog showView;
    /**
     * Remote cell chosen by the latest tap or long press. The rename and delete callbacks read it
     * when they run, not when their dialog opens, so a later pick changes which remote they act
     * on.
     */
    private ETDevice mOpETDevice;
    /**
     * Every stored remote across all hubs. The constructor keeps the caller's list itself, and
     * getView filters it again for each row on every bind.
     */
    private List<ETDevice> mTelelistDatas;
    /**
     * Hub of the row bound most recently by getView. The click handlers use their own captured
     * local instead, so this field can point at a different row than the one tapped.
     */
    private ControlDevice device;
    private ProgressDialog mProgressDialog;
    /**
     * Bound to the main looper so the timeout tip can touch the UI. Message 1 is queued 3 seconds
     * ahead of each send and removed when a send result or UDP reply arrives, so the "not
     * connected" tip shows only if nothing answers within that time.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    XlinkUtils.shortTips(mContext.getString(R.string.equipment_not_connected));
                    break;
            }
        }
    };


    /**
     * The adapter's own list holds the EFDeviceYaoKong rows. The second argument supplies the
     * remotes that are spread across those rows.
     */
    public EFContrllerAdapter(BaseActivity c, List<ETDevice> mTelelistDatas) {
        super(c);
        this.mTelelistDatas = mTelelistDatas;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled row views are reused, so everything below must reset the grid's listeners and
        // adapter on every bind.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.telecontrller_item, null);
        }
        DragGridViewMy mDevices = getAdapterView(convertView, R.id.list_teledevices_item);
        // Replaced on each bind so that onDrop reports this row's current list position together
        // with the target grid column and row, rather than the dragged cell.
        mDevices.setDragGridViewListener(new DragGridViewMy.DragGridViewListener() {
            @Override
            public void onDrop(DragGridViewMy grid, int toColumn, int toRow, Object obj, Bitmap dragBitmap) {
                if (listener != null) {
                    listener.onDragData(position, toColumn, toRow);
                }
            }

            @Override
            public void onMoving(int toColumn, int toRow, boolean isDelet, int delaY) {
                if (listener != null) {
                    listener.onDragMoving(toColumn, toRow, isDelet, delaY);
                }
            }
        });
        // Null when the manager knows no device for this MAC. The row then shows only the hub
        // cell, and isCompetence skips all sending.
        final ControlDevice device = DeviceManager.getInstance().getDevice(mList.get(position).getDeviceMac());
        this.device = device;
        convertView.setVisibility(View.VISIBLE);

        final List<ETDevice> mDatas = new ArrayList<>();
        // Synthetic first cell of type 10001 that represents the hub. Its name comes from
        // preferences keyed by the hub MAC, or else from the 1-based row position. For example,
        // row 2 with no stored name shows "3".
        final ETDevice etDevice = new ETDevice();
        etDevice.SetType(10001);
        if (PreferenceUtils.getString(mContext, "" + mList.get(position).getDeviceMac()) == null) {
            etDevice.SetName("" + (position + 1));
        } else {
            etDevice.SetName(PreferenceUtils.getString(mContext, "" + mList.get(position).getDeviceMac()));
        }
        mDatas.add(etDevice);
        // remote names are stored as "<name>##<controller mac>"
        for (ETDevice device1 : mTelelistDatas) {
            String key = device1.GetName();
            // Names without "##" never belong to a hub and are skipped. A null hub stops the scan,
            // leaving only the hub cell.
            if (!key.contains("##")) continue;
            if (device == null) {
                break;
            }
            // Compares the text after the first "##" with the hub MAC. For example, "TV##0011"
            // joins the row whose hub reports "0011".
            if (device.getMacAddress().equals(key.substring(key.indexOf("##") + 2, key.length()))) {
                mDatas.add(device1);
            }
        }
        // A new inner adapter is created on every bind, so the list of cells is rebuilt from
        // scratch each time.
        final TelecontrollerAdapter2 controllerAdapter = new TelecontrollerAdapter2(mContext);
        mDevices.setAdapter(controllerAdapter);
        controllerAdapter.setList(mDatas);
        // The row index and MAC are copied into finals because the inner listeners' own position
        // parameter shadows the outer one.
        final int row = position;
        final String rowMac = mList.get(position).getDeviceMac();
        mDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Cell 0 is the hub, so ISADD is set to 0. Any other cell sets ISADD to 1 and
                // stores that remote's ID in GUID before the same request is sent.
                if (position == 0) {
                    StringTools.ISADD = 0;
                    isCompetence(device);
                } else {
                    StringTools.ISADD = 1;
                    mOpETDevice = (ETDevice) parent.getItemAtPosition(position);
                    StringTools.GUID = mOpETDevice.GetID();
                    isCompetence(device);
                }
            }
        });
        mDevices.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (position == 0) {
                    // For cell 0 this picks the synthetic hub entry, which the hub menu below does
                    // not use.
                    mOpETDevice = (ETDevice) parent.getItemAtPosition(position);
                    Dialog dialog = new AlertDialog.Builder(mContext).setItems(R.array.longclick_array, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0://重命名
                                    // Renaming the hub needs a known device, because its name is
                                    // stored under the device MAC.
                                    if (device != null) fixDevicesName(device);
                                    break;
                                case 1://刪除
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setTitle(mContext.getString(R.string.tips))
                                            .setMessage(mContext.getString(R.string.SBL_Delete_Confirmed))
                                            .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).setPositiveButton(mContext.getString(R.string.okay), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // With sceneId 0 the delete is full: it removes each
                                            // cell's ET record and its HongWaiDevice rows matching
                                            // MID, clears the grid, and deletes the row's entity.
                                            // Otherwise it only resets sceneId to 0, saves the
                                            // row, and drops it from this list.
                                            if (mList.get(row).getSceneId() == 0) {
                                                for (int i = 0; i < mDatas.size(); i++) {
                                                    mDatas.get(i).Delete(ETDB.getInstance(mContext));
                                                    DaoUtil.delete(HongWaiDevice.class, WhereBuilder.b("MID", "=", mDatas.get(i).GetID()));
                                                }
                                                controllerAdapter.clearItem();
                                                // The row is looked up again by MAC because the list
                                                // may have shifted since this row was bound. Only
                                                // the first match is removed.
                                                for (int i = 0; i < mList.size(); i++) {
                                                    if (mList.get(i).getDeviceMac().equals(rowMac)) {
                                                        DaoUtil.delete((EntityBase) mList.get(i));
                                                        remove(i);
                                                        notifyDataSetChanged();
                                                        break;
                                                    }
                                                }
                                            } else {
                                                // This branch removes by the index captured at bind
                                                // time, not by MAC.
                                                EFDeviceYaoKong yaoKong = mList.get(row);
                                                yaoKong.setSceneId(0);
                                                DaoUtil.update(yaoKong);
                                                remove(row);
                                                notifyDataSetChanged();
                                            }
                                        }
                                    }).show();
                                    break;
                            }
                        }
                    }).setTitle("Mac:" + (device == null ? "" : device.getMacAddress())).create();
                    // The window feature must be requested before show(), or Android throws.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.show();
                } else {
                    // For a remote cell, the menu acts on mOpETDevice, which is set here.
                    mOpETDevice = (ETDevice) parent.getItemAtPosition(position);
                    Dialog dialog = new AlertDialog.Builder(mContext).setItems(R.array.longclick_array, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0://重命名
                                    fixTeleName();
                                    break;
                                case 1://刪除
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setTitle(mContext.getString(R.string.tips))
                                            .setMessage(mContext.getString(R.string.SBL_Delete_Confirmed))
                                            .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).setPositiveButton(mContext.getString(R.string.okay), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Removes the remote from the ET database, from this
                                            // row's grid, and from the HongWaiDevice table by its
                                            // ID, so it does not reappear on the next bind.
                                            mOpETDevice.Delete(ETDB.getInstance(mContext));
                                            controllerAdapter.remove(mOpETDevice);
                                            DaoUtil.delete(HongWaiDevice.class, WhereBuilder.b("MID", "=", mOpETDevice.GetID()));
                                        }
                                    }).show();
                                    break;
                            }
                        }
                    }).setTitle("Mac:" + (device == null ? "" : device.getMacAddress())).create();
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.show();
                }
                return true;
            }
        });
        return convertView;
    }

    /**
     * Opens an edit dialog prefilled with the picked remote's name up to "##". Non-empty input is
     * saved with the original "##" suffix put back, so the remote stays tied to its hub. For
     * example, "TV##0011" renamed to "Fan" becomes "Fan##0011". Empty input only shows a tip and
     * keeps the dialog open.
     */
    private void fixTeleName() {
        showView = new CustomDialog();
        dialog = showView.editDialog(mContext, mContext
                        .getString(R.string.update_light_name),
                mOpETDevice.GetName().substring(0, mOpETDevice.GetName().indexOf("##")), true,
                new CustomDialog.StringCallBack() {
                    @Override
                    public void passValue(String stringValue) {
                        if (StringUtils.isEmpty(stringValue)) {
                            XlinkUtils.shortTips(mContext.getString(R.string.error_empty_name));
                        } else {
                            dialog.dismiss();
                            mOpETDevice.SetName(stringValue + mOpETDevice.GetName().substring(mOpETDevice.GetName().indexOf("##"), mOpETDevice.GetName().length()));
                            mOpETDevice.Update(ETDB.getInstance(mContext));
                            notifyDataSetChanged();
                        }
                    }
                });
        dialog.show();
    }

    private void isCompetence(ControlDevice device) {
        // A connect is started before the null check, so it runs even for an unknown hub.
        DeviceManager.getInstance().connectDevice(mContext, device, null);
        if (device != null) {
            // The hub MAC is recorded in StringTools before any packet is sent.
            StringTools.CONTROLID = device.getMacAddress();
            switch (device.getType()) {
                case 3:
                case 8:
                    DeviceInfoDB userClient = DeviceInfoDB.getInstance(mContext);
                    DeviceInfo userInfo = userClient.queryUserList(device.getMacAddress());
                    // A known DeviceInfo leads to a packet built from byte 12, a prefix, the
                    // current-time bytes, the phone-number bytes and the MAC bytes. Device type 26
                    // uses append with 60 and REF_NEW_STB. Every other type uses appendAuto with
                    // REF_NEW_TELECONTROLER.
                    if (userInfo != null) {
                        byte[] sendGUID = null;
                        if (userInfo.getDeviceType() == 26) {
                            byte[] times = ByteUtils.getSystemTimeBytes(System.currentTimeMillis());
                            byte[] phoneNumber = ByteUtils.getPhonenumberBytes();
                            byte[] mac = ByteUtils.hexStringToBytes(device.getMacAddress());
                            sendGUID = ByteUtils.append(60, new byte[]{12}, Prefix.REF_NEW_STB, times, phoneNumber, mac);
                        } else {
                            byte[] times = ByteUtils.getSystemTimeBytes(System.currentTimeMillis());
                            byte[] phoneNumber = ByteUtils.getPhonenumberBytes();
                            byte[] mac = ByteUtils.hexStringToBytes(device.getMacAddress());
                            sendGUID = ByteUtils.appendAuto(new byte[]{12}, Prefix.REF_NEW_TELECONTROLER, times, phoneNumber, mac);
                        }
                        // The timeout must be armed before sending so that the callback's
                        // removeMessages can cancel it.
                        mHandler.sendEmptyMessageDelayed(1, 3000);
                        XlinkClient.getInstance().sendPipe(device, sendGUID, 7049,
                                new SendCallback() {
                                    @Override
                                    public void onSendEnd(boolean success) {
                                        mHandler.removeMessages(1);
                                        // In this branch, the event is posted only when the pipe
                                        // send succeeds.
                                        if (success) {
                                            EventBus.getDefault().post(new EFYaoKongEvent());
                                        } else {
                                            XlinkUtils.shortTips(mContext.getString(R.string.send_fault));
                                        }
                                    }
                                });
                        // If the hub is not connected, the same packet also goes over UDP. Any
                        // reply cancels the tip and posts the event whatever isValidData says, and
                        // then a connect is attempted again.
                        if (device != null && !device.isConnect()) {
                            UdpClient.getInstance().sendUdpData(mContext, 7049, device, sendGUID, new UdpClient.DataReceiveCallback() {
                                @Override
                                public void onDataReceiveCallback(boolean isValidData) {
                                    mHandler.removeMessages(1);
                                    EventBus.getDefault().post(new EFYaoKongEvent());
                                }
                            });
                            DeviceManager.getInstance().connectDevice(mContext, device, null);
                        }
                    } else {
                        // Without a stored DeviceInfo, the packet is just GET_TELECONTROLLER plus
                        // the phone-number bytes. Nothing is sent if append returns null.
                        byte[] sendGUID = ByteUtils.append(40, Prefix.GET_TELECONTROLLER, ByteUtils.getPhonenumberBytes());
                        if (sendGUID != null) {
                            mHandler.sendEmptyMessageDelayed(1, 3000);
                            XlinkClient.getInstance().sendPipe(device, sendGUID, 7049,
                                    new SendCallback() {
                                        @Override
                                        public void onSendEnd(boolean success) {
                                            mHandler.removeMessages(1);
                                            if (!success) {
                                                XlinkUtils.shortTips(mContext.getString(R.string.send_fault));
                                            }
                                            // Unlike the stored-info branch, the event is posted
                                            // even after a failed send.
                                            EventBus.getDefault().post(new EFYaoKongEvent());
                                        }
                                    });
                        }
                    }
                    break;
                case 4:
                    // Type 4 hubs use the GET_COMPOSITECONTROLLER prefix with the same timeout and
                    // event pattern. Types other than 3, 4 and 8 send nothing.
                    byte[] sendGUID = ByteUtils.append(40, Prefix.GET_COMPOSITECONTROLLER, ByteUtils.getPhonenumberBytes());
                    if (sendGUID != null) {
                        mHandler.sendEmptyMessageDelayed(1, 3000);
                        XlinkClient.getInstance().sendPipe(device, sendGUID, 7049,
                                new SendCallback() {
                                    @Override
                                    public void onSendEnd(boolean success) {
                                        mHandler.removeMessages(1);
                                        if (!success) {
                                            XlinkUtils.shortTips(mContext.getString(R.string.send_fault));
                                        }
                                        EventBus.getDefault().post(new EFYaoKongEvent());
                                    }
                                });
                    }
                    break;
            }
        }
    }

    public void setDragDataListener(
            OnDragDataListener l) {
        this.listener = l;
    }

    /**
     * The hub's display name is kept in preferences under its MAC, which is where getView reads
     * the first cell's name. notifyDataSetChanged re-binds the rows so the new name appears.
     * Whitespace-only input closes the dialog without saving.
     */
    private void fixDevicesName(final ControlDevice yaoKong) {
        showView = new CustomDialog();
        dialog = showView.editDialog(mContext, mContext
                        .getString(R.string.update_light_name),
                PreferenceUtils.getString(mContext, "" + yaoKong.getMacAddress()), true,
                new CustomDialog.StringCallBack() {
                    @Override
                    public void passValue(String stringValue) {
                        if (StringUtils.isEmpty(stringValue)) {
                            XlinkUtils.shortTips(mContext.getString(R.string.error_empty_name));
                        } else {
                            dialog.dismiss();
                            if (!stringValue.trim().isEmpty()) {
                                PreferenceUtils.setString(mContext, "" + yaoKong.getMacAddress(), stringValue);
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Receives drag events from each row's grid. onDragData carries the row's list position and
     * the drop column and row.
     */
    public interface OnDragDataListener {

        void onDragData(int dragId, int toColumn, int toRow);

        void onDragMoving(int toColumn, int toRow, boolean isDelet, int delaY);
    }
}

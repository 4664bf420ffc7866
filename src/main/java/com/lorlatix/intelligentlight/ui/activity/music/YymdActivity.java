/*
 * Plays music from the device's media library plus one track bundled in the app's assets, takes
 * FFT captures of the playing audio with a Visualizer, and turns each capture into an RGB color
 * that is sent to lamps over the network. init() builds the views, the track list, the MediaPlayer
 * and the Visualizer attached to that player's audio session. Each capture then flows through
 * onFftDataCapture, getColor, fft2Model and setColorByW (which may call color2Light), and at most
 * once every 800 ms on to changeColor. The working color r, g, b and the baseline LAST_SUM carry
 * over between captures. current_position is shared by the list, the buttons and the completion
 * callback.
 */
package com.lorlatix.intelligentlight.ui.activity.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.musicservice.Song;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 音律炫动
 * @description 对音乐做频谱分析，并根据结果改变灯的颜色
 */
public class YymdActivity extends BaseActivity {
    /**
     * Time in milliseconds of the last color send. Starting at 0 lets the first capture pass the
     * 800 ms gate.
     */
    protected long TimeMilli = 0;//上次切换颜色的时间

    private TextView showTitle = null;
    private TextView showArtist = null;
    private TextView title_tv = null;
    private Button previousSong = null;
    private Button playOrPause = null;
    private Button nextSong = null;
    private ImageView back_im = null;
    private ListView musicListView = null;
    /**
     * Built by findMusic. Index 0 is always the bundled asset entry, so the list is never empty.
     * current_position and the saved "music_index" preference are indexes into this list.
     */
    private List<Music> musicInfos = null;
    private List<Song> songinfos = null;
    private LinearLayout musicChange = null;
    private FrameLayout musicContainer = null;
    private VisualizerView mVisualizerView = null;
    /**
     * True while the visualizer view replaces the list and search box. It also gates whether FFT
     * data is drawn.
     */
    private boolean isShowing = false;
    private EditText musicSearch = null;
    /**
     * Current search matches, in musicInfos order.
     */
    private List<Music> searchList = null;
    /**
     * Maps each match back to its index in musicInfos. The list click handler uses it to turn a
     * row in the filtered list into a playable position.
     */
    private Map<Music, Integer> searchMap = null;
    private MediaPlayer mMediaPlayer = null;
    private Visualizer mVisualizer = null;
    private int current_position = 0;
    /**
     * Stays true until playMusic has loaded a data source once. Until then the play button must
     * call playMusic, because start() alone would have nothing to play.
     */
    private boolean isFirstTime = true;
    private AssetManager mAssetManager;


    public static final int GET_MUSIC_DATA = 152;
    public static final int SEND_INTENT_MAIN = 121;
    public static final int SEND_INTENT_SCREEN = 122;

    private int LAST_RED = 255;
    private int LAST_GREEN = 255;
    private int LAST_BLUE = 255;
    /**
     * Baseline for setColorByW's scaling. It is updated only in the middle band, to a value from
     * 100000 up to but not including 200000. So it is never zero and the divisions are always
     * defined.
     */
    private int LAST_SUM = 150000;  //最近一次计算的和，初始为固定值
    private int maxColor = 255;

    private int middleColor = 128;
    private int minColor = 15;


    /**
     * Working color that persists across captures. color2Light moves it step by step, mostly
     * within minColor..maxColor.
     */
    private int g = middleColor;
    private int r = middleColor;
    private int b = middleColor;


    /**
     * -1 means no scene. In group mode changeColor sends nothing while it is -1.
     */
    private int sceneId = -1;


    /**
     * Components of the last color actually sent. They are compared with the next one to detect a
     * repeat.
     */
    private int lastRed;
    private int lastGreen;
    private int lastBlue;


    /**
     * Reassigned on every changeColor call, from the device manager.
     */
    private ControlDevice mDevice = null;

    /**
     * 对音频的采样和对颜色的分析
     */
    private Visualizer.OnDataCaptureListener mDataCaptureListener = new Visualizer.OnDataCaptureListener() {

        @Override
        public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
        }


        @Override
        public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
            // The color is computed on every capture, not only when a send happens. This keeps r,
            // g, b and LAST_SUM evolving between sends.
            int color = getColor(fft);   //根据采样值计算颜色

            if (isShowing) {
                mVisualizerView.updateVisualizer(fft);
            }

            // Throttle: captures arriving within 800 ms of the last send still update state but
            // are not sent.
            if (System.currentTimeMillis() - TimeMilli > 800) {
                //每0.8秒最多换一次颜色
                int redColor = Color.red(color);
                int greenColor = Color.green(color);
                int blueColor = Color.blue(color);

                // A repeat of the last sent color is replaced with a random one so the lamp
                // visibly changes. nextInt(235) + 15 gives 15..249 per channel.
                if (lastRed == redColor && lastGreen == greenColor && lastBlue == blueColor) {
                    redColor = random.nextInt(235) + 15;
                    greenColor = random.nextInt(235) + 15;
                    blueColor = random.nextInt(235) + 15;
                }

                // Pure white (the sum reaches 765 only when all three are 255) and near-black (all
                // below minColor) are also replaced by a random color.
                if (redColor + greenColor + blueColor == 3 * maxColor || (redColor < minColor && greenColor < minColor && blueColor < minColor)) {
                    redColor = random.nextInt(235) + 15;
                    greenColor = random.nextInt(235) + 15;
                    blueColor = random.nextInt(235) + 15;
                }

                // Stored after any replacement, so the next comparison uses what was really sent.
                lastRed = redColor;
                lastGreen = greenColor;
                lastBlue = blueColor;

                byte[] bytes = ByteUtils.intToRGB(redColor, greenColor, blueColor);
                changeColor(bytes);

                TimeMilli = System.currentTimeMillis();
            }
        }
    };
    private Random random;
    private boolean isGroupCtl;
    private EFDeviceLight mLight;


    /**
     * Sends a packed color in one of two modes, chosen by isGroupCtl in init. Group mode targets
     * the most recent device from DeviceManager and appends sceneId as one byte. Single mode looks
     * up the parent device by the light's parent MAC, then appends the light's MAC decoded from
     * hex, an op byte of 5, and the color.
     */
    public void changeColor(byte[] bytes) {
        byte[] phoneData = ByteUtils.getPhonenumberBytes();

        if (isGroupCtl) {
            mDevice = DeviceManager.getInstance().getRecentNorDev();
            // Returns without sending when there is no recent device or no scene was passed in.
            if (null == mDevice || -1 == sceneId) return;
            byte[] data = ByteUtils.append(40, Prefix.CHANGE_COLOR_DEVICES,
                    ByteUtils.getPhonenumberBytes(), Prefix.BROACAST_DATA, bytes, ByteUtils.int2OneByte(sceneId));
            XlinkClient.getInstance().sendPipeWithoutTip(mDevice, data, 7056, null);
        } else {
            // mLight is null when the intent carried no "light" extra; nothing is sent then.
            if (mLight == null) return;
            mDevice = DeviceManager.getInstance().getDevice(mLight.getParentMac());
            byte[] op = ByteUtils.int2OneByte(5);
            byte[] re = ByteUtils.append(40, Prefix.CTL_WIFI_LIGHT, phoneData, ByteUtils.hexStringToBytes(mLight.getDeviceMac()), op, bytes);
            XlinkClient.getInstance().sendPipeWithoutTip(mDevice, re, 7056, null);
        }
    }


    /**
     * @Description: 根据FFT数据生成颜色值
     * @param fft
     */
    private int getColor(byte[] fft) {

        // The weighted sum below grows with both loudness and the share of higher bins.
        byte[] ftbyte = fft2Model(fft);

        int sum = 0;
        for (int i = 0; i < ftbyte.length; i++) {
            // Bin i is weighted by i + 1, so higher frequencies count more. Example: magnitudes
            // [10, 20, 0] give 10*1 + 20*2 + 0*3 = 50.
            sum += ftbyte[i] * (i + 1);   //按频点序号加权求和
        }
        int color = setColorByW(sum);
        return color;
    }



    /**
     * 根据加权和计算颜色
     * @param sum
     * @return
     */
    private int setColorByW(int sum) {
        // The two keys split sums into three bands: quiet, middle and loud.
        int KEY_10W = 100000;
        int KEY_20W = 200000;
        int color = Color.rgb(3, 3, 3);

        // Quiet band: the working color is scaled down by sum / LAST_SUM and floored at minColor.
        // r, g, b and LAST_SUM are left unchanged. Example: r = 128, sum = 50000, LAST_SUM =
        // 150000 gives 42. A negative sum yields negative values that clamp to 15.
        if (sum < KEY_10W) {        //声音临近无声状态
            int tmpR = (int) (r * ((double) sum / LAST_SUM));
            int tmpG = (int) (g * ((double) sum / LAST_SUM));
            int tmpB = (int) (b * ((double) sum / LAST_SUM));

            if (tmpR < minColor) {
                tmpR = minColor;
            }
            if (tmpG < minColor) {
                tmpG = minColor;
            }
            if (tmpB < minColor) {
                tmpB = minColor;
            }
            color = Color.rgb(tmpR, tmpG, tmpB);

        } else if (sum < KEY_20W && sum >= KEY_10W) {

            // Middle band: the change from LAST_SUM, divided by 125, sets how many steps
            // color2Light walks. Example: sum 160000 against 150000 gives 80, so it brightens.
            // This is the only band that changes r, g, b and LAST_SUM.
            if (sum > LAST_SUM) {
                int tmp = 125;
                tmp = (sum - LAST_SUM) / tmp;
                color2Light(tmp, true);
            } else if (sum <= LAST_SUM) {
                int tmp = 125;
                tmp = (LAST_SUM - sum) / tmp;
                color2Light(tmp, false);
            }

            LAST_SUM = sum;
            color = Color.rgb(r, g, b);

        } else if (sum >= KEY_20W) {            //高声调，放大颜色
            int tmpR = (int) (r * ((double) sum / LAST_SUM));
            int tmpG = (int) (g * ((double) sum / LAST_SUM));
            int tmpB = (int) (b * ((double) sum / LAST_SUM));
            if (tmpR > maxColor) {
                tmpR = maxColor;
            }
            if (tmpG > maxColor) {
                tmpG = maxColor;
            }
            if (tmpB > maxColor) {
                tmpB = maxColor;
            }
            color = Color.rgb(tmpR, tmpG, tmpB);
        }
        return color;
    }





    /**
     * Walks the shared r, g, b through sum + 1 steps; the loop runs while sum >= 0, so 0 still
     * makes one step. Blue moves every step, red every second step, and green on coarse carries.
     * fBlue and fRed are local, so their counts restart on every call.
     */
    private void color2Light(int sum, boolean flag) {
        int fBlue = 0;
        int fRed = 0;
        if (flag) {  //颜色调亮
            // Brightening: b rises each step. Once b passes maxColor, it stays at max (and g
            // creeps up) if r is already at max. Otherwise b wraps to minColor and r jumps.
            while (sum >= 0) {

                sum--;
                b++;
                if (b > maxColor) {
                    if (r == maxColor) {
                        b = maxColor;
                        g++;
                        if (g > maxColor) {
                            g = maxColor;
                        }
                    } else {
                        b = minColor;
                        // Compound assignment truncates the double sum. Example: r = 128 plus
                        // 98.07 becomes 226.
                        r += maxColor/2.6;
                        if (r > maxColor) {
                            // 255 / 1.6 is 159.375, so r is pinned at max when g is 96 or more.
                            // Otherwise r wraps to minColor and g gains (int) 159.
                            if ((g + maxColor / 1.6) > maxColor) {
                                r = maxColor;
                            } else {
                                r = minColor;
                                g += (int) (maxColor / 1.6);
                                if (g > maxColor) {
                                    g = maxColor;
                                }
                            }
                        }
                    }
                }

                fBlue++;
                // Every second step red rises by one, with the same overflow handling as above.
                if (fBlue == 2) {
                    fBlue = 0;
                    r++;
                    if (r > maxColor) {
                        if ((g + maxColor / 1.6) > maxColor) {
                            r = maxColor;
                        } else {
                            r = minColor;
                            g += (int) (maxColor / 1.6);
                        }

                        if (g > maxColor) {
                            g = maxColor;
                        }
                    }

                    fRed++;
                    // When fRed reaches 5 and r is below maxColor, g rises by one and fRed
                    // restarts.
                    if(fRed==5){
                        if(r!=maxColor){
                            fRed=0;
                            g++;
                            if(g>maxColor){
                                g=maxColor;
                            }
                        }
                    }
                }
            }
        } else { //颜色调暗

            // Darkening mirrors brightening. b falls each step and wraps to maxColor below
            // minColor, which lowers r by about 98. If r drops below minColor, it is pinned there
            // when g - 159.375 < 15, that is g is 174 or less. Otherwise r wraps to maxColor and g
            // loses 159.
            while (sum >= 0) {
                sum--;
                b--;
                if (b < minColor) {
                    if (r == minColor) {
                        b = minColor;
                        g--;
                        if (g < minColor) {
                            g = minColor;
                        }
                    } else {
                        b = maxColor;
                        r -= maxColor/2.6;
                        if (r < minColor) {
                            if ((g - maxColor / 1.6) < minColor) {
                                r = minColor;
                            } else {
                                r = maxColor;
                                g -= (int) (maxColor / 1.6);
                                if (g < minColor) {
                                    g = minColor;
                                }
                            }
                        }
                    }
                }

                fBlue++;
                if (fBlue == 2) {
                    fBlue = 0;
                    r--;
                    if (r < minColor) {
                        if ((g - maxColor / 1.6) < minColor) {
                            r = minColor;
                        } else {
                            r = maxColor;
                            g -= (int) (maxColor / 1.6);
                        }

                        if (g < minColor) {
                            g = minColor;
                        }
                    }
                    fRed++;

                    // When fRed reaches 5 and r is above minColor, g falls by one and fRed
                    // restarts.
                    if(fRed==5){
                        if(r!=minColor){
                            fRed=0;
                            g--;
                            if(g<minColor){
                                g=minColor;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 计算亮度
     *
     * @param g
     * @param r
     * @param b
     * @return
     */
    protected double getLight(int g, int r, int b) {
        // Weighted brightness with the usual luma weights. Note the parameter order g, r, b.
        // Example: 255, 255, 255 gives 255.0.
        return 0.587 * g + 0.299 * r + 0.114 * b;    // 智能灯LED
    }


    // 将FFT数据转换为各频点的幅值
    private byte[] fft2Model(byte[] fft) {
        // Visualizer FFT bytes hold the DC real part at 0, then real/imaginary pairs from index 2.
        // Index 1 is not read. The loop fills slots 1..n/2-1, so for an even length the last slot
        // stays 0. Example: a pair (3, 4) becomes magnitude 5.
        byte[] ftbyte = new byte[fft.length / 2 + 1];
        ftbyte[0] = (byte) Math.abs(fft[0]); //直流分量放在第0个元素里面

        for (int i = 2, j = 1; i < fft.length - 1; ) {
            ftbyte[j] = (byte) Math.hypot(fft[i], fft[i + 1]);
            i += 2;
            j++;
        }

        return ftbyte;
    }


    /**
     * 初始化 歌曲列表
     *
     * @param msg
     */
    private void initListView(List<Music> msg) {
        // Rows are built in the same order as msg. The list click handler relies on row position
        // matching that order.
        List<Map<String, Object>> list = new ArrayList<>();
        for (Music m : msg) {
            Map<String, Object> map = new HashMap<>();
            map.put("music_title", m.getTitle());
            map.put("music_artist", m.getArtist());
            list.add(map);
        }


        SimpleAdapter adapter = new SimpleAdapter(
                this,
                list,
                R.layout.music_item,
                new String[]{"music_title", "music_artist"},
                new int[]{R.id.music_title, R.id.music_artist}
        );

        musicListView.setAdapter(adapter);
    }

    /**
     * 从music文件中模糊查询音乐
     *
     * @param str
     */
    private void findMusicFromList(String str) {
        // Filters by case-sensitive substring on title or artist. An empty query matches every
        // track, so clearing the box lists all of them, in musicInfos order.
        searchList.clear();
        searchMap.clear();
        Log.d("YymdActivity","musicInfos.size():"+musicInfos.size());
        for (int i = 0; i < musicInfos.size(); i++) {
            Music m = musicInfos.get(i);
            if (m.getTitle().contains(str) || m.getArtist().contains(str)) {
                searchList.add(m);
                searchMap.put(m, i);
            }
        }
    }


    /**
     * 按钮点击事件
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dispatches by view id. All five clickable views share this listener.
            switch (v.getId()) {
                case R.id.back_im:

                    finish();
                    break;
                case R.id.music_change:
                    changeView();
                    break;
                case R.id.previous_song:
                    previousMusic();
                    break;
                case R.id.play_pause:
                    playOrPauseMusic();
                    break;
                case R.id.next_song:
                    nextMusic();
                    break;
            }
        }
    };

    /**
     * findViewById
     */
    private void findViewsById() {
        musicSearch = (EditText) findViewById(R.id.music_search);
        musicSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The search reruns and the list is rebuilt on every text change.
                String str = musicSearch.getText().toString().trim();
                findMusicFromList(str);
                initListView(searchList);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }


        });
        mVisualizerView = new VisualizerView(this);
        musicChange = (LinearLayout) findViewById(R.id.music_change);
        musicContainer = (FrameLayout) findViewById(R.id.music_contaioner);
        musicListView = (ListView) findViewById(R.id.music_listView);
        // A cache color hint of 0 makes the list's scrolling cache transparent.
        musicListView.setCacheColorHint(0);
        title_tv = (TextView) findViewById(R.id.title_tv);
        showTitle = (TextView) findViewById(R.id.show_title);
        showArtist = (TextView) findViewById(R.id.show_artist);
        previousSong = (Button) findViewById(R.id.previous_song);
        nextSong = (Button) findViewById(R.id.next_song);
        playOrPause = (Button) findViewById(R.id.play_pause);
        back_im = (ImageView) findViewById(R.id.back_im);
        back_im.setVisibility(View.VISIBLE);
        previousSong.setOnClickListener(listener);
        nextSong.setOnClickListener(listener);

        playOrPause.setOnClickListener(listener);

        back_im.setOnClickListener(listener);
        musicChange.setOnClickListener(listener);
        title_tv.setText(getString(R.string.music));
        // The visualizer view fills the container and starts hidden and disabled. changeView swaps
        // it with the list.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mVisualizerView = new VisualizerView(this);
        musicContainer.addView(mVisualizerView, lp);
        mVisualizerView.setVisibility(View.GONE);
        mVisualizerView.setEnabled(false);
    }

    /**
     * 改变列表显示视图
     */
    private void changeView() {
        // Toggles between list-plus-search and the visualizer. Flipping isShowing also starts or
        // stops drawing FFT data.
        if (isShowing) {
            musicSearch.setEnabled(true);
            musicSearch.setVisibility(View.VISIBLE);
            isShowing = false;
            musicListView.setEnabled(true);
            mVisualizerView.setVisibility(View.GONE);
            musicListView.setVisibility(View.VISIBLE);
            mVisualizerView.setEnabled(false);

        } else {
            musicSearch.setVisibility(View.GONE);
            musicSearch.setEnabled(false);
            mVisualizerView.setEnabled(true);
            mVisualizerView.setVisibility(View.VISIBLE);
            musicListView.setVisibility(View.GONE);
            musicListView.setEnabled(false);
            isShowing = true;
        }
    }

    /**
     * 暂停并播放音乐
     */
    private void playOrPauseMusic() {
        // Three cases. Playing: pause and stop capturing. Not yet loaded: playMusic loads and
        // starts current_position. Paused: resume and re-enable capture.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mVisualizer.setEnabled(false);
                mMediaPlayer.pause();
                playOrPause.setBackgroundResource(R.drawable.music_start);
            } else {
                if (isFirstTime) {
                    playMusic(current_position);
                    playOrPause.setBackgroundResource(R.drawable.music_pause);
                } else {
                    mMediaPlayer.start();
                    mVisualizer.setEnabled(true);
                    playOrPause.setBackgroundResource(R.drawable.music_pause);
                }
            }
        }
    }

    /**
     * 播放音乐
     */
    private void playMusic(int position) {
        // Saves the index so init can restore it next time. reset() returns the player to idle,
        // which a new data source requires. Type 0xFF marks the bundled track, opened from
        // assets/music/ by its title; other tracks use the media-store file path. On any caught
        // exception the error is only printed and isFirstTime may stay true.
        if (mMediaPlayer != null) {
            if (musicInfos != null && musicInfos.size() != 0) {
                Music music = musicInfos.get(position);
                if (music != null) {
                    PreferenceHelper.write("music_index", position);
                    showTitle.setText(music.getTitle());
                    showArtist.setText(music.getArtist());
                    try {

                        AssetFileDescriptor fd = null;
                        mMediaPlayer.reset();
                        if (music.getType() == 0xFF) {
                            fd = mAssetManager.openFd("music/" + music.getTitle());
                            mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                        } else {
                            mMediaPlayer.setDataSource(music.getData());
                        }
                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() is synchronous, so start() can follow at once.
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                        // The asset descriptor is closed only after the player has been prepared
                        // and started from it.
                        if (music.getType() == 0xFF && fd != null) fd.close();
                        playOrPause.setBackgroundResource(R.drawable.music_pause);
                        isFirstTime = false;
                        mVisualizer.setEnabled(true);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * 上一首
     */
    private void previousMusic() {
        // Wraps from the first track to the last. musicInfos always holds at least the bundled
        // entry, so size - 1 is never negative.
        int position = current_position - 1;
        if (position < 0) {
            position = musicInfos.size() - 1;
        }
        current_position = position;
        playMusic(position);
    }

    /**
     * 下一首
     */
    private void nextMusic() {
        // Wraps from the last track to the first. The completion listener also calls this, so
        // playback loops through the whole list.
        int position = current_position + 1;
        if (position >= musicInfos.size()) {
            position = 0;
        }
        current_position = position;
        playMusic(position);

    }

    /**
     * Reads only the first row, by fixed column positions 0..7, so the cursor's projection must be
     * in that order. Returns an empty Song for a null or empty cursor. Closes the cursor in both
     * cases.
     */
    public static Song getSongForCursor(Cursor cursor) {
        Song song = new Song();
        if ((cursor != null) && (cursor.moveToFirst())) {
            long id = cursor.getLong(0);
            String title = cursor.getString(1);
            String artist = cursor.getString(2);
            String album = cursor.getString(3);
            int duration = cursor.getInt(4);
            int trackNumber = cursor.getInt(5);
            // Read as an int, then widened to long.
            long artistId = cursor.getInt(6);

            long albumId = cursor.getLong(7);
            song = new Song(id, albumId, artistId, title, artist, album,
                    duration, trackNumber);
        }
        if (null != cursor) cursor.close();
        return song;
    }

    /**
     * The bundled asset entry goes in first, then media-store rows sorted by title key. Only rows
     * with IS_MUSIC set are kept. Their type is left at Music's default, so playMusic uses their
     * file path.
     */
    private List<Music> findMusic(Context context) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY);
        List<Music> res = new ArrayList<>();
        Music defimusic = new Music();
        defimusic.setTitle("Faded.mp3");
        defimusic.setArtist("<unknown>");
        defimusic.setData(null);
        defimusic.setType(0xFF);
        res.add(defimusic);
        while (cursor.moveToNext()) {
            int titleIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int artistIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            int dataIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            String title = cursor.getString(titleIndex);
            String artist = cursor.getString(artistIndex);
            String data = cursor.getString(dataIndex);

            int isMusic = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
            if (isMusic != 0) {
                Music music = new Music();
                music.setTitle(title);
                music.setArtist(artist);
                music.setData(data);
                res.add(music);
            }
        }
        return res;
    }



    @Override
    protected void onDestroy() {
        // The Visualizer is attached to the player's audio session and is released before the
        // player.
        if (mVisualizer != null) {
            if (mVisualizer.getEnabled()) {
                mVisualizer.setEnabled(false);
            }
            mVisualizer.release();
            mVisualizer = null;
        }
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than relying on the default back handling.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here. Views, list and player are set up in init.
        setContentView(R.layout.activity_music);
    }


    @Override
    protected void init() {
        mAssetManager = getAssets();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 隐藏软键盘
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        random = new Random();
        // Missing extra defaults to group mode. sceneId then defaults to -1, which blocks sends in
        // changeColor.
        isGroupCtl = getIntent().getBooleanExtra("isGroupControl", true);
        if (isGroupCtl) {
            sceneId = getIntent().getIntExtra("sceneId", -1);
        } else {
            mLight = (EFDeviceLight) getIntent().getSerializableExtra("light");
        }
        searchList = new ArrayList<>();
        searchMap = new HashMap<>();
        findViewsById();
        musicInfos = findMusic(YymdActivity.this);
        initListView(musicInfos);
        // Restores the last played index. If the list shrank and the index is out of range, it
        // falls back to 0 and saves that.
        current_position = PreferenceHelper.readInt("music_index", 0);
        if (musicInfos != null && musicInfos.size() != 0) {
            Music music;
            if (current_position < musicInfos.size()) {
                music = musicInfos.get(current_position);
            } else {
                music = musicInfos.get(0);
                current_position = 0;
                PreferenceHelper.write("music_index", current_position);
            }
            showTitle.setText(music.getTitle());
            showArtist.setText(music.getArtist());
            musicListView.setSelection(current_position);
        }

        // The click switches to the visualizer first. While searchList is non-empty, the position
        // is a row in the filtered list and is translated through searchMap. After a cleared
        // search every track matches, so a row maps to itself.
        musicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                changeView();
                current_position = position;

                if (searchList.size() > 0) {
                    position = searchMap.get(searchList.get(position));
                    current_position = position;
                }
                playMusic(current_position);
            }
        });
        // The player starts with no data source. The Visualizer uses the largest supported capture
        // size and half the maximum rate. Only FFT capture is requested, so onWaveFormDataCapture
        // receives nothing.
        mMediaPlayer = new MediaPlayer();
        mVisualizer = new Visualizer(mMediaPlayer.getAudioSessionId());
        mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[Visualizer.getCaptureSizeRange().length - 1]);
        mVisualizer.setDataCaptureListener(mDataCaptureListener,
                Visualizer.getMaxCaptureRate() / 2, false, true);
        // Automatically advances to the next track, wrapping to the first.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                nextMusic();
            }
        });
    }

}

/*
 * Turns byte pairs into an RGB colour and pushes colours to lights through XlinkClient. getColor
 * folds the pairs into magnitudes with hypot and weights each by its index into one sum.
 * setColorByW then maps that sum onto the running red, green and blue fields, drifting them
 * through color2Light in the middle band. Separately, a static Handler task sends a colour every
 * 2000 ms through changeColor, which targets either one light by MAC or a scene on the most recent
 * device. The static mDevice, mLight and sceneId fields are shared between the task and
 * changeColor.
 */
package com.lorlatix.intelligentlight.musicservice;

import android.graphics.Color;
import android.os.Handler;

import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.utils.ByteUtils;

import java.util.Random;

public class ChangeColor {
	/**
	 * Starting level of 128 for each channel; color2Light then mutates red, green and blue in
	 * place.
	 */
	private int middleColor = 128;
	/**
	 * Floor of 15 per channel; color2Light wraps or clamps to it, and the low band of setColorByW
	 * lifts results up to it.
	 */
	private int minColor = 0x000f;
	private int green = middleColor;
	private int red = middleColor;
	private int blue = middleColor;
	private int LAST_RED = 255;
	private int LAST_GREEN = 255;
	private int LAST_BLUE = 255;
	/**
	 * Reference sum for the scaling in setColorByW; only the middle band (100000 to under 200000)
	 * overwrites it with the latest W.
	 */
	private int LAST_SUM = 150000;
	/**
	 * Channel ceiling of 255, used for wrapping, clamping and the carry step sizes.
	 */
	private static int maxColor = 0x000000ff;
	private static int lastRed, lastGreen, lastBlue;
	static Random random = new Random();
	public static ControlDevice mDevice;
	public static EFDeviceLight mLight;
	/**
	 * Built during class initialisation, so its Handler binds to the Looper of the thread that
	 * first loads ChangeColor, and that thread must have one.
	 */
	static SwitchPicTask task = new SwitchPicTask();
	public boolean isGroupCtl;
	public static int sceneId;
	private static ChangeColor instance = null;
	public static ChangeColor getInstance() {
		return instance;
	}
	public ChangeColor() {
	}

	protected long TimeMilli = 0;
	/**
	 * Bin k's magnitude is weighted by k+1, so higher bins count more; e.g. magnitudes {10, 4, 2}
	 * give 10 + 8 + 6 = 24, and that sum picks the colour band.
	 */
	private int getColor(byte[] data) {
		byte[] dataModule = fft2Model(data);

		int sum = 0;
		for (int k = 0; k < dataModule.length; k += 1) {
			sum += dataModule[k] * (k + 1);
		}
		int color = setColorByW(sum);
		return color;

	}

	private byte[] fft2Model(byte[] data) {
		// Output has n/2+1 slots: slot 0 is |data[0]|, data[1] is skipped, and slot n/2 stays
		// zero; e.g. n = 8 fills slots 1..3 from pairs (2,3), (4,5), (6,7).
		byte[] dataModule = new byte[data.length / 2 + 1];
		dataModule[0] = (byte) Math.abs(data[0]);
		for (int i = 2, j = 1; i < (data.length - 1); i += 2, j++) {
			dataModule[j] = (byte) Math.hypot(data[i],
					data[(i + 1)]);
		}
		return dataModule;
	}

	private int setColorByW(int W) {
		int KEY_10W = 100000;
		int KEY_20W = 200000;

		int rgb_r = 0;
		int rgb_g = 0;
		int rgb_b = 0;
		int color = Color.rgb(3, 3, 3);

		if (W < KEY_10W) {
			// E.g. red 128, W 50000 and LAST_SUM 150000 give 128 * 0.333 = 42; the ratio stays
			// below 1 because LAST_SUM never drops below 100000.
			rgb_r = (int) (red * ((double) W / LAST_SUM));
			rgb_g = (int) (green * ((double) W / LAST_SUM));
			rgb_b = (int) (blue * ((double) W / LAST_SUM));
			if (rgb_r < minColor) {
				rgb_r = minColor;
			}
			if (rgb_g < minColor) {
				rgb_g = minColor;
			}
			if (rgb_b < minColor) {
				rgb_b = minColor;
			}
			color = Color.rgb(rgb_r, rgb_g, rgb_b);
		} else if ((W >= KEY_10W) && (W < KEY_20W)) {
			// E.g. LAST_SUM 150000 and W 150500 give 500 / 125 = 4, which color2Light runs as 5
			// upward steps; an equal W takes the downward path with one step.
			if (W > LAST_SUM) {
				color2Light((W - LAST_SUM) / 125, true);
			} else if (W <= LAST_SUM) {
				color2Light((LAST_SUM - W) / 125, false);
			}
			// Only this band moves the reference, so the outer bands scale against the last
			// mid-band sum, or 150000 before any.
			LAST_SUM = W;
			color = Color.rgb(red, green, blue);
		} else if (W >= KEY_20W) {
			// The ratio exceeds 1 here because LAST_SUM stays below 200000, so channels grow and
			// are capped at 255.
			rgb_r = (int) (red * ((double) W / LAST_SUM));
			rgb_g = (int) (green * ((double) W / LAST_SUM));
			rgb_b = (int) (blue * ((double) W / LAST_SUM));
			if (rgb_r > maxColor) {
				rgb_r = maxColor;
			}
			if (rgb_g > maxColor) {
				rgb_g = maxColor;
			}
			if (rgb_b > maxColor) {
				rgb_b = maxColor;
			}
			color = Color.rgb(rgb_r, rgb_g, rgb_b);
		}

		return color;
	}

	/**
	 * Steps the colour changeRate + 1 times like a counter: blue moves every step, red every
	 * second step, and green every fifth red step unless red sits at its limit. The counters are
	 * local, so this cadence restarts on each call.
	 */
	private void color2Light(int changeRate, boolean colorUpOrDown) {
		int fiveCount = 0;
		int twoCount = 0;
		if (colorUpOrDown) {
			// 蓝色逐次加１，溢出时向红色、绿色进位
			for (; changeRate >= 0; changeRate--) {
				blue++;
				if (blue > maxColor) {
					// On blue overflow with red already full, blue pins at 255 and green takes the
					// carry; otherwise blue wraps to 15 and red jumps by 255/2.6, about 98.
					if (red == maxColor) {
						blue = maxColor;
						green++;
						if (green > maxColor) {
							green = maxColor;
						}
					}
					else {
						blue = minColor;
						red = (int) (red + (maxColor / 2.6));
						if (red > maxColor) {
							// When red overflows, it pins at 255 if green cannot take another
							// 255/1.6 (159.375) step; otherwise red wraps to 15 and green takes
							// the step.
							if (green + (maxColor / 1.6) > maxColor) {
								red = maxColor;
							} else {
								red = minColor;
								green = (int) (green + (maxColor / 1.6));
								if (green > maxColor) {
									green = maxColor;
								}
							}
						}
					}
				}
				// 二变化一次
				twoCount++;
				if (twoCount == 2) {
					twoCount = 0;
					red++;
					if (red > maxColor) {
						if (green + (maxColor / 1.6) > maxColor) {
							red = maxColor;
						} else {
							red = minColor;
							green = (int) (green + (maxColor / 1.6));
						}
						if (green > maxColor) {
							green = maxColor;
						}
					}
					fiveCount++;
					// fiveCount resets only when green steps, so once red sits at 255 on the fifth
					// count it climbs past 5 and green stays put for the rest of this call.
					if (fiveCount == 5 && red != maxColor) {
						fiveCount = 0;
						green++;
						if (green > maxColor) {
							green = maxColor;
						}
					}
				}
			}
		}
		// 前一次变化量大于后一次，灯颜色递减
		else {
			// 蓝色逐次减１，低于下限时向红色、绿色借位
			for (; changeRate >= 0; changeRate--) {
				blue--;
				if (blue < minColor) {
					// Mirror of the upward carry: with red at 15, blue holds at 15 and green
					// drops; otherwise blue wraps to 255 and red drops by about 98.
					if (red == minColor) {
						blue = minColor;
						green--;
						if (green < minColor) {
							green = minColor;
						}
					}
					else {
						blue = maxColor;
						red = (int) (red - (maxColor / 2.6));
						if (red < minColor) {
							if (green - (maxColor / 1.6) < minColor) {
								red = minColor;
							} else {
								red = maxColor;
								green = (int) (green - (maxColor / 1.6));
								if (green < minColor) {
									green = minColor;
								}
							}
						}
					}
				}
				// 二变化一次
				twoCount++;
				if (twoCount == 2) {
					twoCount = 0;
					red--;
					if (red < minColor) {
						if (green - (maxColor / 1.6) < minColor) {
							red = minColor;
						} else {
							red = maxColor;
							green = (int) (green - (maxColor / 1.6));
							if (green < minColor) {
								green = minColor;
							}
						}
					}
					fiveCount++;
					if (fiveCount == 5 && red != minColor) {
						fiveCount = 0;
						green--;
						if (green < minColor) {
							green = minColor;
						}
					}
				}
			}
		}
	}
	
	/**
	 * The parameters shadow the static sceneId and mLight, while the static mDevice is overwritten
	 * on every call. With a light, the packet goes to its parent device, addressed by the light's
	 * MAC with op byte 5. Without one, a broadcast packet carrying the scene byte goes to the most
	 * recent device, and nothing is sent if there is no device or sceneId is -1.
	 */
	public static void changeColor(byte[] rgb, int sceneId, EFDeviceLight mLight) {
		byte[] phone = ByteUtils.getPhonenumberBytes();
		byte[] values = null;
		if (mLight == null) {
			mDevice = DeviceManager.getInstance().getRecentNorDev();
			if (mDevice == null ) {
				return;
			}
			if (sceneId == -1) {
				return;
			}
		} else {
			mDevice = DeviceManager.getInstance().getDevice(
					mLight.getParentMac());
			byte[] op = ByteUtils.int2OneByte(5);
			values = ByteUtils.append(40,
					Prefix.CTL_WIFI_LIGHT, phone,
					ByteUtils.hexStringToBytes(mLight.getDeviceMac()), op, rgb);
			XlinkClient.getInstance()
					.sendPipeWithoutTip(mDevice, values,
							7056, null);
			return;
		}
		byte[] scene = ByteUtils.int2OneByte(sceneId);
		values = ByteUtils.append(40,
				Prefix.CHANGE_COLOR_DEVICES, phone, Prefix.BROACAST_DATA,
				rgb, scene);
		XlinkClient.getInstance().sendPipeWithoutTip(mDevice, values,
				7056, null);
	}

	public static void mStartColor() {
		task.start();
	}

	public static void mStopColor() {
		task.stop();
	}

	private static class SwitchPicTask extends Handler implements Runnable {
		@Override
		public void run() {

			int r0 = 0;
			int g0 = 0;
			int b0 = 0;

			int rand = (r0 + g0 + b0);
			int r = 0;
			int g = 0;
			int b = 0;

			r = Color.red(r0);
			g = Color.green(g0);
			b = Color.blue(b0);

			// With the components starting at zero, the below-0x0f test holds, so each run picks a
			// fresh colour with every channel in 15..249.
			if (lastRed == r && lastGreen == g && lastBlue == b
					|| (rand == maxColor * 3) || (r < 0x000000f)
					&& (g < 0x000000f) && (b < 0x000000f)) {
				r = random.nextInt(235) + 0x000000f;
				g = random.nextInt(235) + 0x000000f;
				b = random.nextInt(235) + 0x000000f;
			}
			lastRed = r;
			lastGreen = g;
			lastBlue = b;

			byte[] rgbbyte = ByteUtils.intToRGB(r, g, b);
			changeColor(rgbbyte, sceneId, mLight);
			// Reposting itself keeps the loop running every 2000 ms until stop removes the pending
			// callback.
			postDelayed(this, 2000);
		}

		public void start() {
			// Removing any pending run first keeps repeated start calls from running two loops at
			// once.
			stop();
			postDelayed(this, 2000);
		}

		public void stop() {
			this.removeCallbacks(this);
		}
	}

}

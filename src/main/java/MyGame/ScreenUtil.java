package MyGame;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class ScreenUtil {

	public static int screenWidth;
	public static int screenHeight;
	// Every timing is divided by it; 50 makes a 200 / difficulty animation step 4 ticks of 50 ms.
	public static int difficulty = 50;
	public static int margin;
	public static Font font;
	public static Font buttonFont;
	public static Font hudFont;
	public static final int startDelay = 50;
	/**
	 * Milliseconds slept per loop turn; the loop never sleeps less than 1.
	 */
	public static int tickDelay = startDelay;
	public static boolean soundEnabled = true;
	public static Image bannerImage;
	private static Random generator = new Random();

	// Gives a number from min up to, but not including, max.
	public static int random(int min, int max) {
		// max must exceed min, since nextInt throws on zero or less. random(0, 3) gives 0, 1 or 2.
		return min + generator.nextInt(max - min);
	}

	// Scales to the nearest source pixel, keeping each pixel's alpha.
	public static Image scaleImage(Image source, int width, int height) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Stretching a 10-wide row to 20 maps x from 0 to 19 onto source 0 to 9, each used
				// twice.
				pixels[y * width + x] = sourcePixels[(y * sourceHeight / height) * sourceWidth
						+ x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(pixels, width, height, true);
	}
}

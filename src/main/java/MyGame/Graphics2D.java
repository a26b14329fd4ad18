/*
 * Holds shared drawing state and helpers: screen size, unit, fonts, scaled images, the digit
 * sprite, sound flags and the state codes GameLoop dispatches on. loadImages scales the bundled
 * images to the screen through resizeImage and cuts the digit sheet into a sprite, which drawText
 * uses to paint centred strings. screenWidth, screenHeight and unit must be set before loadImages,
 * and loadImages must run before drawText.
 */
package MyGame;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Graphics2D
{
	public static void toggleSound()
	{
		if (Graphics2D.soundOn)
		{
			Graphics2D.soundOn = false;
		}
		else
		{
			Graphics2D.soundOn = true;
		}
	}

	/**
	 * Returns i plus the absolute remainder of a random int by j - i, so for j > i the result is
	 * in i..j-1, and j == i throws ArithmeticException; (0, 5) with nextInt -13 gives -3, then 3.
	 */
	public static int randomInRange(int i,int j)
	{
		Random random=new Random();
		int n=j-i;
		int a;
		a=random.nextInt()%(n);
		if(a<0)
		a=-a;

		return(i+a);
	}

	public static void loadImages()
	{
		try
		{
			// Digit cells are 5% of the shorter screen side, 36 across and 1 down, so a 240x320
			// screen gives 12-pixel cells on a 432x12 sheet. An IOException skips every later load
			// in the block.
			Image numbersImage;

			// Load images with respect to how we hold the device
			if (Graphics2D.screenWidth < Graphics2D.screenHeight)
			{
				// Load the Numbers.png with respect to the current device width
				numbersImage = resizeImage(Image.createImage("/reusable/numbers.png"), (int) (Graphics2D.screenWidth * 0.05) * Graphics2D.sheetColumns, (int) (Graphics2D.screenWidth * 0.05) * Graphics2D.sheetRows);

				// Size the Button.png to fit the button font
				Graphics2D.buttonImage = resizeImage(Image.createImage("/reusable/button.png"),  buttonFont.stringWidth("DDDDDDDDDDDD") + 2 * buttonFont.stringWidth("D"), (int) (1.5 * buttonFont.getHeight()));

				// Size the Back.png to the unit size
				Graphics2D.backImage = resizeImage(Image.createImage("/reusable/back.png"), Graphics2D.unit, Graphics2D.unit);

			}
			else
			{
				// Load the Numbers.png with respect to the current device height
				numbersImage = resizeImage(Image.createImage("/reusable/numbers.png"), (int) (Graphics2D.screenHeight * 0.05) * Graphics2D.sheetColumns, (int) (Graphics2D.screenHeight * 0.05) * Graphics2D.sheetRows);

				// Size the Button.png to fit the button font
				Graphics2D.buttonImage = resizeImage(Image.createImage("/reusable/button.png"),  buttonFont.stringWidth("DDDDDDDDDDDD") + 2 * buttonFont.stringWidth("D"), (int) (1.5 * buttonFont.getHeight()));

				// Size the Back.png to the unit size
				Graphics2D.backImage = resizeImage(Image.createImage("/reusable/back.png"), Graphics2D.unit, Graphics2D.unit);
			}

			// Resize Ads.png with respect to the current device width
			adImage = resizeImage(Image.createImage("/reusable/ads.png"), Graphics2D.screenWidth - 2 * Graphics2D.unit, Graphics2D.unit);

			// Resize Fade.png to the whole screen
			Graphics2D.fadeImage = resizeImage(Image.createImage("/page2/fade.png"), Graphics2D.screenWidth, Graphics2D.screenHeight);

			// Create the digit sprite
			digitSprite = new Sprite(numbersImage, numbersImage.getWidth() / Graphics2D.sheetColumns, numbersImage.getHeight() / Graphics2D.sheetRows);
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Fills each slot of Bucket with a distinct value from randomInRange(0, range), redrawing
	 * repeats, so range must be at least Bucket.length for the loop to end. The vector's first
	 * element is the array itself, which never equals an Integer, so only placed values count as
	 * taken. Any exception, such as range 0, is swallowed and the array returns as filled so far.
	 */
	public static int[] shuffleUnique(int[] Bucket,int bSize,int range)
	{
		try
		{
		int n=0,i=0;
		boolean loop=true;
		boolean flag=false;
		Vector vector = new Vector();
		vector.addElement(Bucket);
		while(loop)
		{
		n=Graphics2D.randomInRange(0,range);
		Integer inte =new Integer(n);
		if(vector.contains(inte))
			flag =true;

		if(flag)
		{
			flag =false;
		}
		else
		{
			Bucket[i]=n;
			i+=1;
			vector.addElement(inte);
		}
		if(i>Bucket.length-1)
            loop=false;
    }
    }catch(Exception e){}
		return Bucket;
	}

	// Bilinear resize in 4-bit fixed point, colours weighted by alpha
	public static Image resizeImage(Image im, int new_w, int new_h)
	{
		int[] in = new int[im.getHeight() * im.getWidth()];
		im.getRGB(in, 0, im.getWidth(), 0, 0, im.getWidth(), im.getHeight());

		int[] out = new int[new_w * new_h];
		int rgb, alpha, alpha2, sampleAlpha, alphaTot;
		int rt, gt, bt, tot;
		int w = im.getWidth();
		int h = im.getHeight();
		int[] idxx = new int[new_w];
		int maxx = ((w -1) <<4);
		for (int i=0;i<new_w;++i)
		{
			// Maps destination pixel i's centre into source space in sixteenths, 16 * ((i + 0.5) *
			// w / new_w - 0.5), clamped to 0..(w-1)*16; shrinking w = 4 to 2 gives 8 and 40,
			// source x 0.5 and 2.5.
			idxx[i] = ((((i<<1)+1)*w)<<3)/new_w - 8;
			if (idxx[i]<0)
			idxx[i]=0 ;
			else if (idxx[i]>maxx)
			idxx[i]=maxx ;
		}

		int maxy = ((h-1) <<4) ;
		int[] idxy = new int[new_h];
		for (int i=0;i<new_h;++i)
		{
			idxy[i] = ((((i<<1)+1)*h)<<3)/new_h - 8;
			if (idxy[i]<0)
			idxy[i]=0 ;
			else if (idxy[i]>maxy)
			idxy[i]=maxy ;
		}
		int[] x2 = new int[2] ;
		int[] y2 = new int[2] ;
		int[] xd = new int[2];
		int[] yd = new int[2];

		for ( int y=0; y<new_h; ++y)
		{
			// The whole part picks the first sample row and the low four bits split 16 between two
			// rows; with no fraction the second row repeats the first, so the clamped last row
			// never reads past the edge.
			y2[0] = idxy[y]>>>4;
			yd[1] = idxy[y]&0xf;
			yd[0] = 16-yd[1];
			y2[1] = (yd[1]==0)?y2[0]:y2[0]+1;
			for ( int x=0; x<new_w; ++x)
			{
				x2[0] = idxx[x]>>>4;
				xd[1] = idxx[x]&0xf;
				xd[0] = 16-xd[1];
				x2[1] = (xd[1]==0)?x2[0]:x2[0]+1;
				tot=rt=gt=bt=alpha=alphaTot=0;
				for (int xx=0; xx<2; ++xx)
					for (int yy=0; yy<2; ++yy)
					{
						// The four weights xd*yd always total 256, so tot ends at 256; transparent
						// samples still count in tot but not in the colour sums, so they don't
						// darken the blend. Sums stay near 66 million at most, within int.
						if (yd[yy]==0||xd[xx]==0)
						continue ;
						alpha2 = xd[xx]*yd[yy] ;
						tot+=alpha2;
						rgb = in[x2[xx]+y2[yy]*im.getWidth()];
						if ((sampleAlpha = rgb>>>24)==0)
							continue ;
						sampleAlpha*=alpha2;
						alphaTot+=sampleAlpha;
						rt+=sampleAlpha*((rgb>>>16)&255);
						gt+=sampleAlpha*((rgb>>>8)&255);
						bt+=sampleAlpha *  (rgb & 255);
					}
				// If every sample is transparent the pixel stays transparent black.
				if (alphaTot>0)
				{
					alpha=alphaTot/tot;
					rt/=alphaTot;
					gt/=alphaTot;
					bt/=alphaTot;
				}
				out[x+y*new_w] = (alpha <<24) | (rt<<16)
				| (gt<<8) | bt;
			}
		}
		return Image.createRGBImage(out, new_w, new_h, true);
	}

	public static void drawText(String message, Graphics graphics, int xCoordinate, int yCoordinate)
	{
		// Frames run 0-9 then A-Z; any other character, lowercase or a minus sign included, gives
		// index -1, which Sprite.setFrame rejects.
		String alphabets = "0123456789" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		for (int i = 0; i < message.length(); i++)
		{
			int index = alphabets.indexOf(message.charAt(i)); // sprite frame for this character
			Graphics2D.digitSprite.setFrame(index);
			// Centres the run on xCoordinate: five 12-pixel cells at x 100 start at 70.
			Graphics2D.digitSprite.setPosition((xCoordinate - ((message.length() * Graphics2D.digitSprite.getWidth()) / 2)) + (i * Graphics2D.digitSprite.getWidth()), yCoordinate);
			Graphics2D.digitSprite.paint(graphics);
		}
	}

	// Static utilities
	public static boolean soundOn = true;
	public static boolean musicOn = true;
	public static Image backImage;
	public static Image buttonImage;
	public static int screenWidth;
	public static int screenHeight;
	public static Sprite digitSprite;
	public static Image adImage;
	public static Image fadeImage;

	public static Font largeFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
	public static Font textFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	public static Font buttonFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public static Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static int unit;
	public static int frameDelay;

	// Sprite sheet layout

	private static int sheetColumns = 36;
	private static int sheetRows = 1;

	/**
	 * Starts in stateTransition.
	 */
	public static int state = 2;
	/**
	 * Compared with ==; Animator.phase reuses these codes to choose between the engine and the
	 * canvas in a transition.
	 */
	public static int stateInit = 0;
	public static int statePlay = 1;      // the gameplay
	public static int stateTransition = 2;      // the transition between screens
}

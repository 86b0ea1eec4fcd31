/*
 * Builds the zoomed-in map overlay: a fadable image panel with absolutely placed, localized labels
 * for the surrounding countries, regions and seas, plus a button and caption that close the zoom.
 * The constructor derives three bold fonts from the shared typeface, lays out the caption and
 * button, then calls init() to add the map labels, which need those fonts to exist already.
 * Pressing the button sends the "ZoomOut" command back through actionPerformed, which asks the
 * GameFrame to hide the zoomed map. setHidden keeps the button and caption in step with the
 * panel's own visibility.
 */
package impact.peacemaker.gui;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ZoomPanel extends ImagePanel implements ActionComponent {

	private static final long serialVersionUID = 2378874740200431147L;

	/**
	 * Owning frame: it supplies the shared font and button image and receives the request to hide
	 * the zoomed map.
	 */
	private final GameFrame		fGameFrame;

	/**
	 * Null until the constructor derives them: 18pt bold for country names, 14pt for region and
	 * sea names, and 11pt (LABEL_FONT) for the caption.
	 */
	private Font			BUTTON_FONT	= null;
	private Font			TEXT_FONT	= null;

	/**
	 * Button that closes the zoom; it is created with the "ZoomOut" command, which is the one
	 * actionPerformed acts on.
	 */
	private ActionButton	fZoomIn;

	private JLabelMultiRes			fZoomTitle = null;

	/**
	 * Bounds of the close button and its caption; the caption starts inside the button's area, 8
	 * px to the right (895 - 887) and 5 px down (30 - 25).
	 */
	private static final int ZOOM_BUTTON_X				= 887;
	private static final int ZOOM_BUTTON_Y				= 25;
	private static final int ZOOM_BUTTON_WIDTH			= 97;
	private static final int ZOOM_BUTTON_HEIGHT			= 95;

	private static final int ZOOM_TITLE_X				= 895;
	private static final int ZOOM_TITLE_Y				= 30;
	private static final int ZOOM_TITLE_WIDTH			= 69;
	private static final int ZOOM_TITLE_HEIGHT			= 30;

	/**
	 * Top-left corner and size of each map label, given for the 1024x768 layout;
	 * MyLabel.setLocation scales the corner for 800x600, but MyLabel does not override setSize, so
	 * the sizes are always used unscaled.
	 */
	private static final int TURKEY_X   = 0x57;
	private static final int TURKEY_Y   = 0x2;
	private static final int TURKEY_WIDTH = 0xB0;
	private static final int TURKEY_HEIGHT = 0x20;
	private static final int LEB_X		= 0x183;
	private static final int LEB_Y		= 0x97;
	private static final int LEB_WIDTH	= 0xAF;
	private static final int LEB_HEIGHT	= 0x1F;
	private static final int SYRIA_X    = 0x278;
	private static final int SYRIA_Y    = 0x70;
	private static final int SYRIA_WIDTH = 0xB0;
	private static final int SYRIA_HEIGHT = 0x20;
	private static final int JORDAN_X   = 0x2E0;
	private static final int JORDAN_Y   = 0x14D;
	private static final int JORDAN_WIDTH = 0xB4;
	private static final int JORDAN_HEIGHT = 0x23;
	private static final int SAUD_X	    = 0x328;
	private static final int SAUD_Y	    = 0x226;
	private static final int SAUD_WIDTH = 0xB3;
	private static final int SAUD_HEIGHT = 0x1E;
	private static final int EGYPT_X    = 0xED;
	private static final int EGYPT_Y    = 0x228;
	private static final int EGYPT_WIDTH = 0xB1;
	private static final int EGYPT_HEIGHT = 0x1A;
	private static final int GOLAN_X    = 0x1F4;
	private static final int GOLAN_Y    = 0xDE;
	private static final int GOLAN_WIDTH = 0x96;
	private static final int GOLAN_HEIGHT = 0x32;
	private static final int NEGEV_X    = 0x242;
	private static final int NEGEV_Y    = 0x1C0;
	private static final int NEGEV_WIDTH = 0x96;
	private static final int NEGEV_HEIGHT = 0x1E;
	private static final int GAL_X      = 0x1CE;
	private static final int GAL_Y      = 0x104;
	private static final int GAL_WIDTH  = 0x96;
	private static final int GAL_HEIGHT = 0x1E;
	private static final int WEST_X     = 0x210;
	private static final int WEST_Y     = 0x142;
	private static final int WEST_WIDTH = 0x96;
	private static final int WEST_HEIGHT = 0x1E;
	private static final int GAZA_X     = 0x140;
	private static final int GAZA_Y     = 0x1AC;
	private static final int GAZA_WIDTH = 0x96;
	private static final int GAZA_HEIGHT = 0x1E;
	private static final int DEAD_X     = 0x2A3;
	private static final int DEAD_Y     = 0x178;
	private static final int DEAD_WIDTH = 0x96;
	private static final int DEAD_HEIGHT = 0x1E;
	private static final int RED_X      = 0x366;
	private static final int RED_Y      = 0x2C6;
	private static final int RED_WIDTH  = 0x96;
	private static final int RED_HEIGHT = 0x1E;
	private static final int MED_X      = 0x40;
	private static final int MED_Y      = 0x10B;
	private static final int MED_WIDTH  = 0x96;
	private static final int MED_HEIGHT = 0x1E;

	private Font LABEL_FONT = null;

	//==========================================================
	private class SimpleImagePanel extends JPanel
	{

		/**
		 * Drawn at the panel's origin at its natural size; when it is null, only the default
		 * painting happens.
		 */
		private Image fBack;
		//==========================================================
		public SimpleImagePanel( Image backImage ) {
			fBack = backImage;
			// Non-opaque, so the parent shows through wherever the image does not cover the panel.
			setOpaque( false );
		}

		//==========================================================
		public void paintComponent( Graphics g ) {
			super.paintComponent( g );
			if( fBack != null ) {
				g.drawImage( fBack, 0, 0, this );
			}
		}

		//==========================================================
		public Image getImage() {
			return fBack;
		}

	}

	//==========================================================
	protected class MyLabel extends JLabel {

		private static final long serialVersionUID = -5944264661010145121L;
		/**
		 * Optional backdrop painted behind the text; null gives a plain label.
		 */
		private Image fImage;

		//==========================================================
		public MyLabel( String text ) {
			super( text, SwingConstants.CENTER );
		}

		//==========================================================
		public void setImage( Image im ) {
			fImage = im;
		}

		//==========================================================
		public void paintComponent( Graphics g ) {
			// The image is drawn first and super is called after it, so the text lands on top of
			// the backdrop; the image is drawn unscaled from its top-left corner and clipped to
			// the label's bounds.
			if( fImage != null ) {
				g.drawImage( fImage, 0, 0, this );
			}
			super.paintComponent( g );
		}

		//==========================================================
		// Positions are given for 1024x768 and scaled down for 800x600
		public void setLocation ( int x, int y ) {
			int xx = x;
			int yy = y;
			UserConfigSettings config = UserConfigSettings.getInstance();
			UserConfigSettings.Resolution res = config.getResolution();
			// Only 800x600 changes the point, and every other resolution keeps the 1024x768
			// values. The factor is 800/1024, and the cast truncates: an x of 887 becomes
			// 692.96875 and then 692.
			switch( res ) {
				case res800x600: {
					xx = (int)( x * 0.78125f );
					yy = (int)( y * 0.78125f );
				}
				break;

				default:
					break;
			}

			super.setLocation( xx, yy );
		}
	}

	//==========================================================
	public ZoomPanel( String name, Image background, int panelX, int panelY, GameFrame gameFrame ) {
		super( name, background, panelX, panelY );
		fGameFrame = gameFrame;

		ResourceDB res = fGameFrame.getResources();
		// These fonts must exist before init() runs, since every map label takes BUTTON_FONT or
		// TEXT_FONT.
		BUTTON_FONT			= res.fTrebucFont.deriveFont(Font.BOLD, 18.0f);
		TEXT_FONT			= res.fTrebucFont.deriveFont(Font.BOLD, 14.0f);
		LABEL_FONT			= res.fTrebucFont.deriveFont(Font.BOLD, 11.0f);

		// Absolute positioning: with a layout manager, every setLocation and setSize call below
		// would be overridden.
		setLayout( null );

		InterfaceData interfaceData = InterfaceData.getInstance();
		UserConfigSettings config = UserConfigSettings.getInstance();
		final boolean isRTL =
			InterfaceData.getLanguageOrientation(config.getLang())
				== ComponentOrientation.RIGHT_TO_LEFT;

		//--------------
		fZoomTitle = new JLabelMultiRes();
		fZoomTitle.setFont(LABEL_FONT);
		fZoomTitle.setText( toHtml(interfaceData.getMiscText( "ZOOM_IN" ) ).toUpperCase( ) );
		fZoomTitle.setLocation( ZOOM_TITLE_X, ZOOM_TITLE_Y );
		fZoomTitle.setSize( ZOOM_TITLE_WIDTH, ZOOM_TITLE_HEIGHT );
		fZoomTitle.setHorizontalAlignment(SwingConstants.CENTER);
		fZoomTitle.setVerticalAlignment(SwingConstants.CENTER);
		fZoomTitle.setVisible( true );
		add(fZoomTitle);

		fZoomIn = new ActionButton( "ZoomOut", ZOOM_BUTTON_X, ZOOM_BUTTON_Y, ZOOM_BUTTON_WIDTH, ZOOM_BUTTON_HEIGHT, this );
		fZoomIn.setBackground( fGameFrame.getResources().zoomButtonIn );
		// Starts hidden; setHidden later shows it along with the panel.
		fZoomIn.setHidden( true );
		add( fZoomIn );

		// Runs after the caption and button are added, so those two keep the lower child indices,
		// and Swing paints them above the map labels.
		init();

		setFadeTime( 1500 );
		setFadable( true );

	}

	//==========================================================
	private void init() {

		InterfaceData interfaceData = InterfaceData.getInstance();

		// One strip image serves as the backdrop for all six country labels; each label shows only
		// the part that fits its own bounds, measured from the strip's top-left corner.
		Image			mapStrip	= ResourceDB
				.loadImage("impact/peacemaker/resources/images/common/timeline/MapZoom_CountryTags.png");

		//	Turkey
		MyLabel label = new MyLabel( toHtml(interfaceData.getMiscText( "TURKEY" ) ).toUpperCase( ) );
		label.setFont( BUTTON_FONT );
		label.setImage( mapStrip );
		label.setLocation( TURKEY_X, TURKEY_Y );
		label.setSize( TURKEY_WIDTH, TURKEY_HEIGHT );
		add( label );

		//	Syria
		label = new MyLabel( toHtml(interfaceData.getMiscText( "SYRIA" ) ).toUpperCase( ) );
		label.setFont( BUTTON_FONT );
		label.setImage( mapStrip );
		label.setLocation( SYRIA_X, SYRIA_Y );
		label.setSize( SYRIA_WIDTH, SYRIA_HEIGHT );
		add( label );

		//	Lebanon
		label = new MyLabel( toHtml( interfaceData.getMiscText( "LEBANON" ) ).toUpperCase( ) );
		label.setFont( BUTTON_FONT );
		label.setImage( mapStrip );
		label.setLocation( LEB_X, LEB_Y );
		label.setSize( LEB_WIDTH, LEB_HEIGHT );
		add( label );

		//	Saudi
		label = new MyLabel( toHtml( interfaceData.getMiscText( "SAUDI_ARABIA" ) ).toUpperCase( ) );
		label.setFont( BUTTON_FONT );
		label.setImage( mapStrip );
		label.setLocation( SAUD_X, SAUD_Y );
		label.setSize( SAUD_WIDTH, SAUD_HEIGHT );
		add( label );

		//	Egypt
		label = new MyLabel( toHtml( interfaceData.getMiscText( "EGYPT" ) ).toUpperCase( ) );
		label.setFont( BUTTON_FONT );
		label.setImage( mapStrip );
		label.setLocation( EGYPT_X, EGYPT_Y );
		label.setSize( EGYPT_WIDTH, EGYPT_HEIGHT );
		add( label );

		//	Jordan
		label = new MyLabel( toHtml( interfaceData.getMiscText( "JORDAN" ) ).toUpperCase( ) );
		label.setFont( BUTTON_FONT );
		label.setImage( mapStrip );
		label.setLocation( JORDAN_X, JORDAN_Y );
		label.setSize( JORDAN_WIDTH, JORDAN_HEIGHT );
		add( label );

		//	Golan
		MyLabel label2 = new MyLabel( toHtml( interfaceData.getMiscText( "GOLAN_HEIGHTS" ) ) );
		label2.setFont( TEXT_FONT );
		label2.setForeground( Color.WHITE );
		label2.setLocation( GOLAN_X, GOLAN_Y );
		label2.setSize( GOLAN_WIDTH, GOLAN_HEIGHT );
		add( label2 );

		//	Negev
		label2 = new MyLabel( toHtml( interfaceData.getMiscText( "NEGEV_DESERT" ) ) );
		label2.setFont( TEXT_FONT );
		label2.setLocation( NEGEV_X, NEGEV_Y );
		label2.setSize( NEGEV_WIDTH, NEGEV_HEIGHT );
		add( label2 );

		//	Galilee
		label2 = new MyLabel( toHtml( interfaceData.getMiscText( "GALILEE" ) ) );
		label2.setFont( TEXT_FONT );
		label2.setForeground( Color.WHITE );
		label2.setLocation( GAL_X, GAL_Y );
		label2.setSize( GAL_WIDTH, GAL_HEIGHT );
		add( label2 );

		//	West Bank
		label2 = new MyLabel( toHtml( interfaceData.getMiscText( "WEST_BANK" ) ) );
		label2.setFont( TEXT_FONT );
		label2.setForeground( Color.WHITE );
		label2.setLocation( WEST_X, WEST_Y );
		label2.setSize( WEST_WIDTH, WEST_HEIGHT );
		add( label2 );

		//	Gaza
		label2 = new MyLabel( toHtml( interfaceData.getMiscText( "GAZA_STRIP" ) ) );
		label2.setFont( TEXT_FONT );
		label2.setForeground( Color.WHITE );
		label2.setLocation( GAZA_X, GAZA_Y );
		label2.setSize( GAZA_WIDTH, GAZA_HEIGHT );
		add( label2 );
		//	Gaza shadow
		label2 = new MyLabel( toHtml( interfaceData.getMiscText( "GAZA_STRIP" ) ) );
		label2.setFont( TEXT_FONT );
		label2.setForeground( Color.BLACK );
		label2.setLocation( GAZA_X + 1, GAZA_Y + 1 );
		label2.setSize( GAZA_WIDTH, GAZA_HEIGHT );
		add( label2 );

		//	Dead Sea
		label2 = new MyLabel( toHtml( interfaceData.getMiscText( "DEAD_SEA" ) ) );
		label2.setFont( TEXT_FONT );
		label2.setLocation( DEAD_X, DEAD_Y );
		label2.setSize( DEAD_WIDTH, DEAD_HEIGHT );
		add( label2 );

		//	Red Sea
		label2 = new MyLabel( toHtml( interfaceData.getMiscText( "RED_SEA" ) ) );
		label2.setFont( TEXT_FONT );
		label2.setLocation( RED_X, RED_Y );
		label2.setSize( RED_WIDTH, RED_HEIGHT );
		add( label2 );

		//	Mediterranean
		label2 = new MyLabel( toHtml( interfaceData.getMiscText( "MEDITERRANEAN_SEA" ) ) );
		label2.setFont( TEXT_FONT );
		label2.setLocation( MED_X, MED_Y );
		label2.setSize( MED_WIDTH, MED_HEIGHT );
		add( label2 );

	}

	//==========================================================
	public void actionPerformed( String command ) {
		// Ignores null and every command except "ZoomOut", the command the close button was
		// created with.
		if ( null == command )
			return;

		if ( "ZoomOut".equals( command ) ) {
			fGameFrame.hideZoomedMap( );
		} else
			return;
	}

	//==========================================================
	public void actionEntered( ActionButton actionButton ) {
	}

	//==========================================================
	public void resetStrings() {
		InterfaceData interfaceData = InterfaceData.getInstance( );
		UserConfigSettings config = UserConfigSettings.getInstance( );
		final boolean isRTL =
			InterfaceData.getLanguageOrientation(config.getLang( ))
			    == ComponentOrientation.RIGHT_TO_LEFT;
	}

	//==========================================================
	public void setHidden( boolean hidden ) {
		// The button and caption are set explicitly, before the panel itself, so they follow its
		// state; the caption uses plain Swing visibility, while the button uses its own hidden
		// flag.
		fZoomIn.setHidden( hidden );
		fZoomTitle.setVisible( !hidden );
		super.setHidden( hidden );
	};

}

/*
 * Shows a modal-style timeline panel that steps through fifteen historical periods, each with its
 * own slider marker position, inset picture, year caption and localized text. The constructor lays
 * out the slider marker, text area and title, then init() adds the close, step and per-period
 * buttons. All of them report back through actionPerformed, which changes the shared fCurrPos
 * either by one step (increment/decrement) or by a direct jump. Each path then calls updateText,
 * which rebuilds every view of the current period from fCurrPos and repaints. Showing or hiding
 * the panel also holds or releases the map panel's targets.
 */
package impact.peacemaker.gui;

import impact.peacemaker.resources.data.XmlTimeline;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Timeline dialog.
 */
public class TimelineDialog extends DialogPanel implements ActionComponent {
   private static final long serialVersionUID = 5826877413119480563L;
   
   /** text font. */
   private static Font TEXT_FONT = new Font("Dialog", Font.PLAIN, 12);

   /** inset image. */
   private Image fInsetImage = null;
   /** image x. */
   private static final int IMG_X = 177;
   /** image y. */
   private static final int IMG_Y = 71;
   
   /** text x. */
   private static final int TEXT_X = 177;
   /** text y. */
   private static final int TEXT_Y = 401;
   /** text width.*/
   private static final int TEXT_WIDTH = 413;
   /** text Height. */
   private static final int TEXT_HEIGHT = 99;
   
   /** title x. */
   private static final int TITLE_X = 53;
   /** title y. */
   private static final int TITLE_Y = 20;
   /** title width. */
   private static final int TITLE_WIDTH = 544;
   /** title height. */
   private static final int TITLE_HEIGHT = 29;
   
   /** close x. */
   private static final int CLOSE_X = 488;
   /** close y. */
   private static final int CLOSE_Y = 520;
   /** close width. */
   private static final int CLOSE_WIDTH = 117;
   /** close height. */
   private static final int CLOSE_HEIGHT = 27;

   /** year x. */
   private static final int YEAR_X = 216;
   /** year y. */
   private static final int YEAR_Y = 376;
   /** year width. */
   private static final int YEAR_WIDTH = 344;
   /** year height. */
   private static final int YEAR_HEIGHT = 19;

   /** close label. */
   private LabeledActionButton fCloseLabel;

   /** slider position. */
   private enum SliderPosition {
      /** 1920s slider. */
      y19201948,
      /** 1948 slider */
      y1948,
      /** 1950s slider */
      y1950s,
      /** 1967 */ 
      y1967,
      /** 1968 slider. */
      y1968,
      /** 1968 - 1980 slider */
      y19681980,
      /** 1982 slider. */
      y1982,
      /** 1987 slider. */
      y1987,
      /** 1990s slider. */
      y1990s,
      /** 1993 slider. */
      y1993,
      /** 1994 slider.*/
      y1994,
      /** 2000 slider.*/
      y2000,
      /** 2005 slider. */
      y2005,
      /** 2006 slider.*/
      y2006,
      /** 2007 slider.*/
      y2007
   };
   
   
   /** slider indicator. */
   JLabel fSlider = new JLabel();
   /** year label. */
   JLabel fYear = new JLabel("", SwingConstants.CENTER);
   
   /** 1920s light x. */
   private static final int SLIDER_1920_X = 116;
   /** 1920s light y. */
   private static final int SLIDER_1920_Y = 345;
   
   /** 1948 light x. */
   private static final int SLIDER_1948_X = 128;
   /** 1948 light y.*/
   private static final int SLIDER_1948_Y = 296;
   
   /** 1950s light x. */
   private static final int SLIDER_1950s_X = 117;
   /** 1950s light y. */
   private static final int SLIDER_1950s_Y = 269;
   
   /** 1967 light x. */
   private static final int SLIDER_1967_X = 117;
   /** 1967 light y. */
   private static final int SLIDER_1967_Y = 234;
   
   /** 1968 light x. */
   private static final int SLIDER_1968_X = 140;
   /** 1968 light y. */
   private static final int SLIDER_1968_Y = 221;
   
   /** 1968-1980 light x. */
   private static final int SLIDER_19681980_X = 117;
   /** 1968-1980 light y. */
   private static final int SLIDER_19681980_Y = 197;
   
   /** 1982 light x. */   
   private static final int SLIDER_1982_X = 141;
   /** 1982 light y. */
   private static final int SLIDER_1982_Y = 167;
   
   /** 1987 light x. */
   private static final int SLIDER_1987_X = 141;
   /** 1987 light y. */
   private static final int SLIDER_1987_Y = 149;

   /** 1990s light x. */
   private static final int SLIDER_1990s_X = 117;
   /** 1990s light y. */
   private static final int SLIDER_1990s_Y = 110;
   
   /** 1993 light x. */
   private static final int SLIDER_1993_X = 128;
   /** 1993 light y. */
   private static final int SLIDER_1993_Y = 136;
   
   /** 1994 light x. */
   private static final int SLIDER_1994_X = 141;
   /** 1994 light y. */
   private static final int SLIDER_1994_Y = 122;
   
   /** 2000 light x. */   
   private static final int SLIDER_2000_X = 141;
   /** 2000 light y. */
   private static final int SLIDER_2000_Y = 99;
   
   /** 2005 light x. */
   private static final int SLIDER_2005_X = 117;
   /** 2005 light y. */
   private static final int SLIDER_2005_Y = 86;
   
   /** 2006 light x. */
   private static final int SLIDER_2006_X = 129;
   /** 2006 light y. */
   private static final int SLIDER_2006_Y = 79;
   
   /** 2007 light x. */   
   private static final int SLIDER_2007_X = 141;
   /** 2007 light y. */
   private static final int SLIDER_2007_Y = 72;
   
   /** button width. */
   private static final int BUTTON_WIDTH = 10;
   /** button height. */
   private static final int BUTTON_HEIGHT = 10;

   /** current slider position. */
   private SliderPosition fCurrPos = SliderPosition.y19201948;
   
   /** dec x. */ 
   private static final int DEC_X = 172;
   /** dec y. */
   private static final int DEC_Y = 380;
   /** dec width. */
   private static final int DEC_WIDTH = 28;
   /** dec height. */
   private static final int DEC_HEIGHT = 20;

   /** inc x. */
   private static final int INC_X = 215;
   /** inc y. */
   private static final int INC_Y = 380;
   /** inc width. */
   private static final int INC_WIDTH = 35;
   /** inc height. */
   private static final int INC_HEIGHT = 20;
   
   /**
    * Builds the panel, lays out the slider marker, text area and title, then calls init() for the
    * buttons. fGameFrame is read here through the superclass, so everything after the super call
    * relies on the base class having stored the game frame.
    */
   public TimelineDialog(String id, Image image, int x, int y, int titleX, 
                         int titleY, int subTitleX, int subTitleY,
                         String title, String subTitle,
                         GameFrame gameFrame) {
      // The x and y arguments are passed twice, so the base class receives the same coordinates
      // for both of its position pairs.
      super(id, image, x, y, x, y, titleX, titleY, subTitleX, subTitleY,
            title, subTitle, gameFrame);
      
      // The language comes from the user settings and is turned into a component orientation,
      // which is then applied to the title, text and close label so right-to-left languages lay
      // out in mirrored order.
      UserConfigSettings config = UserConfigSettings.getInstance();
      String lang = config.getLang();
      InterfaceData interfaceData = InterfaceData.getInstance();
      ComponentOrientation orientation = 
            InterfaceData.getLanguageOrientation(lang);
      XmlTimeline timeline = interfaceData.getTimeline();
      
      Font trebucFont = ResourceDB.fTrebucFont;
      // These font fields are static, so every construction overwrites them for all instances;
      // TEXT_FONT's "Dialog" 12-point default is replaced by the Trebuchet-derived 14-point bold
      // here.
      TITLE_FONT = trebucFont.deriveFont(Font.BOLD, 24);
      BUTTON_FONT = trebucFont.deriveFont(Font.BOLD, 18);
      TEXT_FONT = trebucFont.deriveFont(Font.BOLD, 14);
      
      // Slider, original position.
      fSlider.setOpaque(false);
      // The slider marker starts at the 1920 position, which matches the initial fCurrPos of
      // y19201948, so no updateText call is needed to put them in step.
      ImageIcon icon = new ImageIcon(super.fGameFrame.getResources()
                                     .timelineSlider);
      fSlider.setIcon(icon);
      fSlider.setLocation(SLIDER_1920_X, SLIDER_1920_Y);
      // The label is sized to the icon so the whole marker image shows at the absolute location
      // given above.
      fSlider.setSize(icon.getIconWidth(), icon.getIconHeight());
      // Added before any button from init(), so the marker gets a lower child index, and Swing
      // paints it above the per-period buttons that sit at the same coordinates.
      add(fSlider);
      
      // TEXT_X equals IMG_X (177), so the text block lines up with the left edge of the inset
      // image drawn in paintComponent. Its top at y 401 is just below the year caption, which ends
      // at 376 + 19 = 395.
      fTextScroll.setLocation(TEXT_X, TEXT_Y);
      fTextScroll.setSize(TEXT_WIDTH, TEXT_HEIGHT);
      fTextLabel.setFont(TEXT_FONT);
      fTextLabel.setComponentOrientation(orientation);
      // Initialize it to 1920 - 1948 text.
      setText(timeline.getYear19201948().getText());
      add(fTextScroll);
      
      // Set title.
      fTitleLabel.setComponentOrientation(orientation);
      fTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
      fTitleLabel.setFont(TITLE_FONT);
      fTitleLabel.setLocation(TITLE_X, TITLE_Y);
      fTitleLabel.setSize(TITLE_WIDTH, TITLE_HEIGHT);
      // The localized title is upper-cased before toHtml wraps it, so the case change applies to
      // the text itself.
      fTitleLabel.setText(toHtml(InterfaceData.getInstance()
                                 .getMiscText("TIMELINE").toUpperCase()));
      add(fTitleLabel);
      
      // init() runs last because it uses fGameFrame resources and adds components that must go on
      // top of the ones added above.
      init();
   }
   
   /**
    * Creates every clickable control and puts the inset image and year caption into their first
    * period. Each ActionButton is registered in fActionButtonList, and its command string is what
    * actionPerformed later matches on.
    */
   private void init() {
      UserConfigSettings config = UserConfigSettings.getInstance();
      String lang = config.getLang();
      ComponentOrientation orientation = 
            InterfaceData.getLanguageOrientation(lang);
      
      // Set the "cancel button"
      ActionButton actionButton = new ActionButton("Close", CLOSE_X, CLOSE_Y, 
                                                   CLOSE_WIDTH, CLOSE_HEIGHT, 
                                                   this, false);
      // The close button is not added to the panel here; it is handed to fCloseLabel, and the
      // label is what gets added, with the button's text, icon and alignment set on the label.
      fActionButtonList.add(actionButton);
      fCloseLabel = new LabeledActionButton(toHtml(InterfaceData
                  .getInstance().getMiscText("CLOSE").toUpperCase()), 
                  actionButton);
      fCloseLabel.setHAlignment(SwingConstants.RIGHT);
      fCloseLabel.setVAlignment(SwingConstants.CENTER);
      fCloseLabel.setLabelFont(BUTTON_FONT);
      fCloseLabel.setLabelColor(new Color(80, 80, 80));
      fCloseLabel.setIcon(fGameFrame.getResources().buttonX);
      fCloseLabel.setComponentOrientation(orientation);
      add(fCloseLabel);
      
      // Year label.
      fYear.setFont(BUTTON_FONT);
      fYear.setLocation(YEAR_X, YEAR_Y);
      fYear.setSize(YEAR_WIDTH, YEAR_HEIGHT);
      add(fYear);
      
      // Slider increase.
      actionButton = new ActionButton("Inc", INC_X, INC_Y, INC_WIDTH, 
                                      INC_HEIGHT, this, false);
      // "Inc" and "Dec" are the command strings actionPerformed routes to increment() and
      // decrement().
      fActionButtonList.add(actionButton);
      add(actionButton);
      
      // Slider decrease.
      actionButton = new ActionButton("Dec", DEC_X, DEC_Y, DEC_WIDTH, 
                                      DEC_HEIGHT, this, false);
      fActionButtonList.add(actionButton);
      add(actionButton);
      
      // 1920s 1948
      setInsetImage(ResourceDB.loadImage(
            "impact/peacemaker/resources/images/common/timeline/" +
            "1920-1948.jpg"));
      // Sets the same image and caption that updateText uses for y19201948, keeping the first view
      // in step with the initial fCurrPos.
      fYear.setText("1920 - 1948");
      
      // Each period button is a 10 by 10 hit area placed at that period's slider marker
      // coordinates, so clicking the marker's spot selects the period. Every label string here
      // must match its branch in actionPerformed exactly, or the click does nothing.
      actionButton = new ActionButton("1920s", SLIDER_1920_X, 
                                    SLIDER_1920_Y, BUTTON_WIDTH, 
                                    BUTTON_HEIGHT, this);
      add(actionButton);
      fActionButtonList.add(actionButton);
      
      // 1948
      actionButton = new ActionButton("1948", SLIDER_1948_X, SLIDER_1948_Y, 
              BUTTON_WIDTH, BUTTON_HEIGHT, this);
      add(actionButton);
      fActionButtonList.add(actionButton);
      
      // 1950s
      actionButton = new ActionButton("1950s", SLIDER_1950s_X, SLIDER_1950s_Y, 
              BUTTON_WIDTH, BUTTON_HEIGHT, this);
      add(actionButton);
      fActionButtonList.add(actionButton);
      
      // 1967
      actionButton = new ActionButton("1967", SLIDER_1967_X, SLIDER_1967_Y, 
              BUTTON_WIDTH, BUTTON_HEIGHT, this);
      add(actionButton);
      fActionButtonList.add(actionButton);
      
      // 1968
      actionButton = new ActionButton("1968", SLIDER_1968_X, SLIDER_1968_Y, 
              BUTTON_WIDTH, BUTTON_HEIGHT, this);
      add(actionButton);
      fActionButtonList.add(actionButton);
      
      // 19681980
      actionButton = new ActionButton("19681980", SLIDER_19681980_X, 
            SLIDER_19681980_Y, BUTTON_WIDTH, BUTTON_HEIGHT, this);
      add(actionButton);
      fActionButtonList.add(actionButton);
      
      // 1982
      actionButton = new ActionButton("1982", SLIDER_1982_X, SLIDER_1982_Y, 
              BUTTON_WIDTH, BUTTON_HEIGHT, this);
      add(actionButton);
      fActionButtonList.add(actionButton);
      
      // 1987
      actionButton = new ActionButton("1987", SLIDER_1987_X, SLIDER_1987_Y, 
              BUTTON_WIDTH, BUTTON_HEIGHT, this);
      add(actionButton);
      fActionButtonList.add(actionButton);
      
      // 1990s
      actionButton = new ActionButton("1990s", SLIDER_1990s_X, SLIDER_1990s_Y, 
              BUTTON_WIDTH, BUTTON_HEIGHT, this);
      add(actionButton);
      fActionButtonList.add(actionButton);
      
      // 1993
      actionButton = new ActionButton("1993", SLIDER_1993_X, SLIDER_1993_Y, 
              BUTTON_WIDTH, BUTTON_HEIGHT, this);
      add(actionButton);
      fActionButtonList.add(actionButton);
      
      // 1994
      actionButton = new ActionButton("1994", SLIDER_1994_X, SLIDER_1994_Y, 
              BUTTON_WIDTH, BUTTON_HEIGHT, this);
      add(actionButton);
      fActionButtonList.add(actionButton);
      
      // 2000
      actionButton = new ActionButton("2000", SLIDER_2000_X, SLIDER_2000_Y, 
              BUTTON_WIDTH, BUTTON_HEIGHT, this);
      add(actionButton);
      fActionButtonList.add(actionButton);
      
      // 2005
      actionButton = new ActionButton("2005", SLIDER_2005_X, SLIDER_2005_Y, 
              BUTTON_WIDTH, BUTTON_HEIGHT, this);
      add(actionButton);
      fActionButtonList.add(actionButton);
      
      // 2006
      actionButton = new ActionButton("2006", SLIDER_2006_X, SLIDER_2006_Y, 
              BUTTON_WIDTH, BUTTON_HEIGHT, this);
      add(actionButton);
      fActionButtonList.add(actionButton);
      
      // 2007
      actionButton = new ActionButton("2007", SLIDER_2007_X, SLIDER_2007_Y, 
              BUTTON_WIDTH, BUTTON_HEIGHT, this);
      add(actionButton);
      fActionButtonList.add(actionButton);
   }

   /**
    * Empty, so hovering over any of this panel's buttons triggers no extra behaviour.
    */
   public void actionEntered(ActionButton actionButton) {      
   }
   
   
   /** 
    * increment the slider and text. 
    */
   private void increment() {
      // The step order is set by these cases, not by the enum's declaration order. It follows the
      // markers' screen y values, which fall at each step: 345, 296, 269, 234, 221, 197, 167, 149,
      // 136, 122, 110, 99, 86, 79, 72. Each step therefore moves the marker upward.
      switch(fCurrPos) {
      case y19201948:
         fCurrPos = SliderPosition.y1948;
         break;
      case y1948:
         fCurrPos = SliderPosition.y1950s;
         break;
      case y1950s:
         fCurrPos = SliderPosition.y1967;
         break;
      case y1967:
         fCurrPos = SliderPosition.y1968;
         break;
      case y1968:
         fCurrPos = SliderPosition.y19681980;
         break;
      case y19681980:
         fCurrPos = SliderPosition.y1982;
         break;
      case y1982:
         fCurrPos = SliderPosition.y1987;
         break;
      case y1987:
         // From 1987 the next step is 1993, then 1994, and only then 1990s (y 136, 122, 110). This
         // differs from the enum order, where y1990s comes before y1993.
         fCurrPos = SliderPosition.y1993;
         break;
      case y1993:
         fCurrPos = SliderPosition.y1994;
         break;
      case y1994:
         fCurrPos = SliderPosition.y1990s;
         break;
      case y1990s:
         fCurrPos = SliderPosition.y2000;
         break;
      case y2000:
         fCurrPos = SliderPosition.y2005;
         break;
      case y2005:
         fCurrPos = SliderPosition.y2006;
         break;
      case y2006:
         fCurrPos = SliderPosition.y2007;
         break;
      // Only y2007 reaches this branch, so the slider stops at the last period instead of
      // wrapping.
      default:
         break;
      }
      // Runs even when the position did not change, so pressing Inc at 2007 still reloads and
      // repaints the same period.
      updateText();
   }
   
   
   /**
    * Decrement the slider and text.
    */
   private void decrement() {
      // Mirrors increment() case for case, so one Inc followed by one Dec always returns to the
      // starting period. For example, y1990s goes back to y1994, not to y1987.
      switch(fCurrPos) {
      case y1948:
         fCurrPos = SliderPosition.y19201948;
         break;
      case y1950s:
         fCurrPos = SliderPosition.y1948;
         break;
      case y1967:
         fCurrPos = SliderPosition.y1950s;
         break;
      case y1968:
         fCurrPos = SliderPosition.y1967;
         break;
      case y19681980:
         fCurrPos = SliderPosition.y1968;
         break;
      case y1982:
         fCurrPos = SliderPosition.y19681980;
         break;
      case y1987:
         fCurrPos = SliderPosition.y1982;
         break;
      case y1993:
         fCurrPos = SliderPosition.y1987;
         break;
      case y1994:
         fCurrPos = SliderPosition.y1993;
         break;
      case y1990s:
         fCurrPos = SliderPosition.y1994;
         break;
      case y2000:
         fCurrPos = SliderPosition.y1990s;
         break;
      case y2005:
         fCurrPos = SliderPosition.y2000;
         break;
      case y2006:
         fCurrPos = SliderPosition.y2005;
         break;
      case y2007:
         fCurrPos = SliderPosition.y2006;
         break;
      // Only y19201948 lands here, so decrementing at the first period leaves it in place.
      default:
         break;
      }
      updateText();
   }
   
   
   /**
    * Update the text and slider value.
    */
   private void updateText() {

      // The timeline data is fetched from the InterfaceData singleton on every call, so text set
      // here follows whatever language that data currently holds.
      InterfaceData data = InterfaceData.getInstance();
      XmlTimeline timeline = data.getTimeline();
      // Every case does the same four things for its period: move the marker, set the body text,
      // load the inset image and set the caption. The caption strings are literals rather than
      // data from the timeline.
      switch(fCurrPos) {
      case y19201948:
         fSlider.setLocation(SLIDER_1920_X, SLIDER_1920_Y);
         setText(timeline.getYear19201948().getText());
         // The image is loaded from its resource path each time a period is shown; nothing here
         // caches it between calls.
         setInsetImage(ResourceDB.loadImage(
               "impact/peacemaker/resources/images/common/timeline/" +
               "1920-1948.jpg"));
         fYear.setText("1920 - 1948");
         break;
      case y1948:
         fSlider.setLocation(SLIDER_1948_X, SLIDER_1948_Y);
         setText(timeline.getYear1948().getText());
         setInsetImage(ResourceDB.loadImage(
               "impact/peacemaker/resources/images/common/timeline/" +
               "1948.jpg"));
         fYear.setText("1948");
         break;
      case y1950s:
         fSlider.setLocation(SLIDER_1950s_X, SLIDER_1950s_Y);
         setText(timeline.getYear1950S().getText());
         setInsetImage(ResourceDB.loadImage(
               "impact/peacemaker/resources/images/common/timeline/" +
               "1950s.jpg"));
         fYear.setText("1950s");
         break;
      case y1967:
         fSlider.setLocation(SLIDER_1967_X, SLIDER_1967_Y);
         setText(timeline.getYear1967().getText());
         setInsetImage(ResourceDB.loadImage(
               "impact/peacemaker/resources/images/common/timeline/" +
               "1967.jpg"));
         fYear.setText("1967");
         break;
      case y1968:
         fSlider.setLocation(SLIDER_1968_X, SLIDER_1968_Y);
         setText(timeline.getYear1968().getText());
         setInsetImage(ResourceDB.loadImage(
               "impact/peacemaker/resources/images/common/timeline/" +
               "1968.jpg"));
         fYear.setText("1968");
         break;
      case y19681980:
         fSlider.setLocation(SLIDER_19681980_X, SLIDER_19681980_Y);
         setText(timeline.getYear19681980().getText());
         setInsetImage(ResourceDB.loadImage(
               "impact/peacemaker/resources/images/common/timeline/" +
               "1968-1980.jpg"));
         fYear.setText("1968 - 1980");
         break;
      case y1982:
         fSlider.setLocation(SLIDER_1982_X, SLIDER_1982_Y);
         setText(timeline.getYear1982().getText());
         setInsetImage(ResourceDB.loadImage(
               "impact/peacemaker/resources/images/common/timeline/" +
               "1982.jpg"));
         fYear.setText("1982");
         break;
      case y1987:
         fSlider.setLocation(SLIDER_1987_X, SLIDER_1987_Y);
         setText(timeline.getYear1987().getText());
         setInsetImage(ResourceDB.loadImage(
               "impact/peacemaker/resources/images/common/timeline/" +
               "1987.jpg"));
         fYear.setText("1987");
         break;
      case y1993:
         fSlider.setLocation(SLIDER_1993_X, SLIDER_1993_Y);
         setText(timeline.getYear1993().getText());
         setInsetImage(ResourceDB.loadImage(
               "impact/peacemaker/resources/images/common/timeline/" +
               "1993.jpg"));
         fYear.setText("1993");
         break;
      case y1994:
         fSlider.setLocation(SLIDER_1994_X, SLIDER_1994_Y);
         setText(timeline.getYear1994().getText());
         setInsetImage(ResourceDB.loadImage(
               "impact/peacemaker/resources/images/common/timeline/" +
               "1994.jpg"));
         fYear.setText("1994");
         break;
      case y1990s:
         fSlider.setLocation(SLIDER_1990s_X, SLIDER_1990s_Y);
         setText(timeline.getYear1990S().getText());
         setInsetImage(ResourceDB.loadImage(
               "impact/peacemaker/resources/images/common/timeline/" +
               "1990s.jpg"));
         fYear.setText("1990s");
         break;
      case y2000:
         fSlider.setLocation(SLIDER_2000_X, SLIDER_2000_Y);
         setInsetImage(ResourceDB.loadImage(
               "impact/peacemaker/resources/images/common/timeline/" +
               "2000.jpg"));
         setText(timeline.getYear2000().getText());
         fYear.setText("2000");
         break;
      case y2005:
         fSlider.setLocation(SLIDER_2005_X, SLIDER_2005_Y);
         setText(timeline.getYear2005().getText());
         setInsetImage(ResourceDB.loadImage(
               "impact/peacemaker/resources/images/common/timeline/" +
               "2005.jpg"));
         fYear.setText("2005");
         break;
      case y2006:
         fSlider.setLocation(SLIDER_2006_X, SLIDER_2006_Y);
         setText(timeline.getYear2006().getText());
         setInsetImage(ResourceDB.loadImage(
               "impact/peacemaker/resources/images/common/timeline/" +
               "2006.jpg"));
         fYear.setText("2006");
         break;
      case y2007:
         fSlider.setLocation(SLIDER_2007_X, SLIDER_2007_Y);
         setText(timeline.getYear2007().getText());
         setInsetImage(ResourceDB.loadImage(
               "impact/peacemaker/resources/images/common/timeline/" +
               "2007.jpg"));
         fYear.setText("2007");
         break;
      // Every enum constant has its own case, so this branch is taken only if a constant is added
      // without a matching case.
      default:
         break;
      }
      // Needed because setInsetImage only stores the image; without this repaint the old inset
      // would stay on screen until something else triggered painting.
      repaint();
   }
   
   /**
    * Routes a button's command string to the matching action. Inc and Dec step relative to
    * fCurrPos, while the period labels jump straight to their period. A string that matches
    * nothing is silently ignored.
    */
   public void actionPerformed(String actionCommand) {
      if ("Close".equals(actionCommand)) {
         cancelButtonClicked();
      } else if ("Inc".equals(actionCommand)) {
         increment();
      } else if ("Dec".equals(actionCommand)) {
         decrement();
      } else if ("1920s".equals(actionCommand)) {
         // Each direct jump sets fCurrPos first and then calls updateText, which reads it;
         // reversing the two would show the previous period.
         fCurrPos = SliderPosition.y19201948;
         updateText();
      } else if ("1948".equals(actionCommand)) {
         fCurrPos = SliderPosition.y1948;
         updateText();
      } else if ("1950s".equals(actionCommand)) {
         fCurrPos = SliderPosition.y1950s;
         updateText();
      } else if ("1967".equals(actionCommand)) {
         fCurrPos = SliderPosition.y1967;
         updateText();
      } else if ("1968".equals(actionCommand)) {
         fCurrPos = SliderPosition.y1968;
         updateText();
      } else if ("19681980".equals(actionCommand)) {
         fCurrPos = SliderPosition.y19681980;
         updateText();
      } else if ("1982".equals(actionCommand)) {
         fCurrPos = SliderPosition.y1982;
         updateText();
      } else if ("1987".equals(actionCommand)) {
         fCurrPos = SliderPosition.y1987;
         updateText();
      } else if ("1990s".equals(actionCommand)) {
         fCurrPos = SliderPosition.y1990s;
         updateText();
      } else if ("1993".equals(actionCommand)) {
         fCurrPos = SliderPosition.y1993;
         updateText();
      } else if ("1994".equals(actionCommand)) {
         fCurrPos = SliderPosition.y1994;
         updateText();
      } else if ("2000".equals(actionCommand)) {
         fCurrPos = SliderPosition.y2000;
         updateText();
      } else if ("2005".equals(actionCommand)) {
         fCurrPos = SliderPosition.y2005;
         updateText();
      } else if ("2006".equals(actionCommand)) {
         fCurrPos = SliderPosition.y2006;
         updateText();
      } else if ("2007".equals(actionCommand)) {
         fCurrPos = SliderPosition.y2007;
         updateText();
      }
   }

   /**
    * Hides the panel and reactivates the game frame inside a GuiThreader's guiAction, started with
    * start(). Hiding goes through the setHidden override below, so the map targets are released as
    * part of closing.
    */
   public void cancelButtonClicked() {
      new GuiThreader() { 
         public void guiAction() {
            TimelineDialog.this.setHidden(true);
            // Re-enables the rest of the frame before repainting it, so the repaint reflects the
            // active state.
            fGameFrame.setAllActive();
            fGameFrame.repaint();
         }
      }.start();
   }

   /**
    * Keeps the map panel's target hold tied to visibility. Showing the panel holds targets and
    * hiding releases them, so show and hide calls should stay paired.
    */
   public void setHidden(boolean hide) {
      super.setHidden(hide);
      if (hide) {
         fGameFrame.getMapPanel().unholdTargets();
      } else {
         fGameFrame.getMapPanel().holdTargets();
      }
   }

   /**
    * Only stores the reference; a null image makes paintComponent skip the inset, and callers must
    * repaint to see a change.
    */
   public void setInsetImage(Image insetImage) {
      fInsetImage = insetImage;
   }

   /**
    * Adjusts the requested position for the screen resolution before passing it on. At
    * res1024x768, (100, 200) becomes (130, 165); every other resolution passes the coordinates
    * through unchanged.
    */
   public void setLocation(int x, int y) {
      int newX = x;
      int newY = y;
         UserConfigSettings config =
               UserConfigSettings.getInstance();
         switch(config.getResolution()) {
         case res1024x768:
             newX += 30;
             newY -= 35;
            break;
         default:
            break;
         }
      super.setLocation(newX, newY);
   }

   public void paintComponent(Graphics g) {

      super.paintComponent(g);
      if (fInsetImage != null) {
         // Drawn after the superclass has painted, so the inset sits over the panel background, at
         // its natural size with its top-left at (177, 71). Passing this as the ImageObserver lets
         // AWT repaint the panel if the image finishes loading after this call.
         g.drawImage(fInsetImage, IMG_X, IMG_Y, this);
      }
   }
   
   /**
    * Reapplies the current language after a language change: it reloads the close and title text,
    * re-reads the period text through updateText, and resets each orientation.
    */
   public void resetStrings() {
      InterfaceData data = InterfaceData.getInstance();
      UserConfigSettings config = UserConfigSettings.getInstance();
      ComponentOrientation orientation = 
         InterfaceData.getLanguageOrientation(config.getLang());
      fCloseLabel.setText(toHtml(data.getMiscText("CLOSE").toUpperCase()));
      fCloseLabel.setComponentOrientation(orientation);
      fTitleLabel.setText(toHtml(data.getMiscText("TIMELINE").toUpperCase()));
      // Besides the text, this also puts the marker, image and caption back for the current
      // period, keeping all four views of fCurrPos consistent after the reset.
      updateText();
      fTextLabel.setComponentOrientation(orientation);
      fTitleLabel.setComponentOrientation(orientation);
      repaint(); 
   }   
}

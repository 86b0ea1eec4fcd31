/*
 * Shows a sliding panel with the player's title, the game date and national and world scores, each
 * shown out of 100. A role containing "isr" in any case picks the Israel texts and a wider score
 * offset; any other role picks the Palestinian texts. setScore and setDate update the labels in
 * place. A large button over the score area opens ScoreDialog, which shows the description and
 * title stored for the role. The score, date and title labels are MyLabel instances, whose
 * positions shrink at 800x600.
 */
package impact.peacemaker.gui;

import impact.peacemaker.resources.data.XmlScoreType;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class ScorePanel extends SlidingPanel implements ActionComponent {

	private static final long serialVersionUID = -1342480020415323068L;
	
	/**
	 * These MyLabel fields have their setLocation coordinates scaled by resolution.
	 */
	private MyLabel fWorldScore;
	private MyLabel fNationalScore;
	private MyLabel fGameDate;
	private MyLabel fPlayer;
	
	private Font SCORE_FONT = null;
	private Font TITLE_FONT = null;
	
	private static final int NATIONAL_X = 52;
	private static final int NATIONAL_Y = 63;
	private static final int NATIONAL_WIDTH = 57;
	private static final int NATIONAL_HEIGHT = 27;
	
	private static final int WORLD_X = 180;
	private static final int WORLD_Y = 63;
	private static final int WORLD_WIDTH = 57;
	private static final int WORLD_HEIGHT = 27;
	
	private static final int NATIONAL_LABEL_X = 11;
	private static final int NATIONAL_LABEL_Y = 98;
	private static final int NATIONAL_LABEL_WIDTH = 119;
	private static final int NATIONAL_LABEL_HEIGHT = 14;
	
	private static final int WORLD_LABEL_X = 135;
	private static final int WORLD_LABEL_Y = 98;
	private static final int WORLD_LABEL_WIDTH = 135;
	private static final int WORLD_LABEL_HEIGHT = 14;
	
	/**
	 * These are plain JLabels, so their positions are never scaled at 800x600.
	 */
	private JLabel fWorldLabel = new JLabel();
	private JLabel fNationalLabel = new JLabel();
	
	/**
	 * Kept so ScoreDialog can look up the score text for the same role.
	 */
	private String fRole;
	
	public ScorePanel(GameFrame gameFrame, String expandName, Image expandImage,
			int x, int y, String worldScore,String nationalScore, String role){
		super(gameFrame, expandName, expandImage, Integer.MAX_VALUE,
				y, x, y, 0, 0, 0, 0, "", "");

		InterfaceData ifd = InterfaceData.getInstance();

		fRole = role;
		
		// Case-insensitive substring test: "Israel" gives true, and every other role falls to the
		// Palestinian branch.
		boolean isIsrael = role.toLowerCase().contains("isr");
		
		//horizontal offset of the score boxes depends on the role
		int countryOffset = isIsrael?12:5;
		
		SCORE_FONT = ResourceDB.fAgencyFbFont.deriveFont(Font.BOLD, 17);
		TITLE_FONT = getFont().deriveFont(Font.BOLD, 12);
		Font labelFont = ResourceDB.fTrebucFont.deriveFont(Font.BOLD, 10);
		setLayout(null);
		
		// txt is reused for each localized string in turn.
		String txt = isIsrael? ifd.getMiscText("ISRAEL_PM"):ifd.getMiscText("PAL_PRES");
		fPlayer = new MyLabel(toHtml(txt));

		txt = isIsrael? 
				ifd.getMiscText("WORLD_SCORE_ISRAEL").toUpperCase():
				ifd.getMiscText("WORLD_SCORE_PAL").toUpperCase();
		fWorldLabel.setText(toHtml(txt));
		fWorldLabel.setLocation(WORLD_LABEL_X, WORLD_LABEL_Y);
		fWorldLabel.setSize(WORLD_LABEL_WIDTH, WORLD_LABEL_HEIGHT);
		fWorldLabel.setFont(labelFont);
		add(fWorldLabel);

		fNationalLabel.setLocation(NATIONAL_LABEL_X, NATIONAL_LABEL_Y);
		fNationalLabel.setSize(NATIONAL_LABEL_WIDTH, NATIONAL_LABEL_HEIGHT);
		txt = isIsrael?
				ifd.getMiscText("NATIONAL_SCORE_ISRAEL").toUpperCase():
				ifd.getMiscText("NATIONAL_SCORE_PAL").toUpperCase();
		fNationalLabel.setText(toHtml(txt));
		fNationalLabel.setFont(labelFont);
		add(fNationalLabel);
		
		// The score is shown as given with "/100" appended: "73" becomes "73/100".
		fWorldScore = new MyLabel(worldScore+"/100");
		fWorldScore.setFont(SCORE_FONT);
		fWorldScore.setHorizontalAlignment(SwingConstants.CENTER);
		fWorldScore.setVerticalAlignment(SwingConstants.CENTER);
		
		fNationalScore = new MyLabel(nationalScore+"/100");
		fNationalScore.setFont(SCORE_FONT);
		fNationalScore.setHorizontalAlignment(SwingConstants.CENTER);
		fNationalScore.setVerticalAlignment(SwingConstants.CENTER);
		
		fWorldScore.setBackground(Color.BLUE);
		fNationalScore.setBackground(Color.BLUE);
		fWorldScore.setForeground(Color.YELLOW);
		fNationalScore.setForeground(Color.YELLOW);
		
		add(fWorldScore);
		add(fNationalScore);
		
		// The offset is 12 for Israel and 5 otherwise, so the world box goes to x 192 or 185
		// before MyLabel scaling.
		fWorldScore.setLocation(WORLD_X+countryOffset, WORLD_Y);
		fWorldScore.setSize(WORLD_WIDTH, WORLD_HEIGHT);
		
		fNationalScore.setLocation(NATIONAL_X+countryOffset, NATIONAL_Y);
		fNationalScore.setSize(NATIONAL_WIDTH, NATIONAL_HEIGHT);
				
		fGameDate = new MyLabel("");
		
		fGameDate.setBackground(Color.WHITE);
		fGameDate.setForeground(Color.BLACK);
		
		add(fGameDate);
		
		fGameDate.setSize(80, 20);
		fGameDate.setLocation(165, 11);
		fGameDate.setFont(TITLE_FONT);
		
		fPlayer.setSize(145, 20);
		fPlayer.setLocation(8, 11);
		fPlayer.setFont(TITLE_FONT);
		add(fPlayer);
		
		// Covers x 4 to 247 and y 37 to 124, which takes in both score boxes (y 63 to 90) and
		// their captions (y 98 to 112).
		ActionButton scoreExplButton = new ActionButton("Expl", 4, 37, 243, 87,
				this, true);
		fActionButtonList.add(scoreExplButton);
		add(scoreExplButton);		
	}
	
	/**
	 * Takes the national score first, while the constructor takes the world score first.
	 */
	public void setScore(String nationalScore, String worldScore){
		fWorldScore.setText(worldScore+"/100");
		fNationalScore.setText(nationalScore+"/100");
		repaint();
	}
	
	/**
	 * Returns the date unchanged; setDate routes every date through it.
	 */
	public String formatGameDate(String date){
		return date;
	}

	public void setDate(String date){
		String retDate = formatGameDate(date);
		
		fGameDate.setText(retDate);
		repaint();
	}

	public void postActionOut() {

	}

	public void postActionIn() {

	}

	public void actionEntered(ActionButton actionButton) {
	
	}

	/**
	 * Each "Expl" click builds a new ScoreDialog, passing the event name as the dialog name.
	 */
	public void actionPerformed(String event) {
		if ("Expl".equals(event)) {
			fGameFrame.showDialog(new ScoreDialog(event, fGameFrame
					.getResources().scoreDialog, Integer.MIN_VALUE,
					Integer.MIN_VALUE, 0, 10, 0, 25, "", "", fGameFrame));
		}
	}

	public void resetStrings() {
	}

	
	/**
	 * At res800x600, each coordinate is multiplied by 0.78125 and truncated; other resolutions
	 * keep it. This ratio equals 800/1024 and 600/768.
	 */
	private class MyLabel extends JLabel{

		private static final long serialVersionUID = -7828700108025050640L;

		public MyLabel(String text){
			super(text);
		}
		
		public void setLocation(int x, int y){
			int myX = x;
			int myY = y;
			
			switch(UserConfigSettings.getInstance().getResolution()){
			case res800x600:
				// Example: x 192 becomes (int)(192 × 0.78125) = 150, and y 63 becomes
				// (int)49.21875 = 49.
				myX = (int) (x * 0.78125F);
				myY = (int) (y * 0.78125F);
				break;
			default:
				break;
			}
			
			super.setLocation(myX, myY);
		}
	}
	
	
	/**
	 * Shows the title and description stored for the panel's role in a scrolling text area, with a
	 * Close button.
	 */
	private class ScoreDialog extends DialogPanel implements ActionComponent {

		private static final long serialVersionUID = 5826877413119480563L;

		// Relative to dialog
		private static final int CLOSE_X = 735;
		private static final int CLOSE_Y = 275;
		private static final int CLOSE_WIDTH = 20;
		private static final int CLOSE_HEIGHT = 20;
		
		private static final int CLOSE_LABEL_X = 661;
		private static final int CLOSE_LABEL_Y = 275;
		private static final int CLOSE_LABEL_WIDTH = 74;
		private static final int CLOSE_LABEL_HEIGHT = 20;		

		private static final int TEXT_X = 15;
		private static final int TEXT_Y = 32;
		private static final int TEXT_WIDTH = 502;
		private static final int TEXT_HEIGHT = 249;

		private Font TEXT_FONT = null;		
		private LabeledActionButton fCloseLabel;

		public ScoreDialog(String name, Image img, int x, int y, int titleX,
				int titleY, int subTitleX, int subTitleY, String title, String subTitle,
				GameFrame gameFrame){
			super(name, img, x, y, x, y, titleX, titleY, subTitleX, subTitleY, title,
					subTitle, gameFrame);

			// Offsets are set before setLocation so the dialog's position reflects the current
			// resolution.
			set800x600Offset(0, -15);
			set1024x768Offset(0, -35);
			setLocation(fPanelx, fPanely);
			TEXT_FONT = new Font("Dialog", Font.PLAIN, 12);

			init();
		}

		private void init(){
			InterfaceData ifd = InterfaceData.getInstance();
			
			// With no score entry for the role, the text and title are left as they were, and the
			// dialog is still built with its Close buttons.
			XmlScoreType score = ifd.getScoreText(ScorePanel.this.fRole);
			
			if(score != null){
				setText(score.getDescription());
			}
			
			fTextScroll.setLocation(TEXT_X, TEXT_Y);
			fTextScroll.setSize(TEXT_WIDTH, TEXT_HEIGHT);
			fTextLabel.setFont(TEXT_FONT);

			add(fTextScroll);

			fTitleLabel.setLocation(0, 11);
			fTitleLabel.setSize(735, 20);
			fTitleLabel.setFont(TITLE_FONT);
			
			if(score != null)
				fTitleLabel.setText(toHtml(score.getTitle().toUpperCase()));

			// Two buttons fire "Close": one at the icon (x 735) and one across the label (x 661 to
			// 735), so a click on either closes the dialog.
			ActionButton closeActionButton = new ActionButton("Close",
					CLOSE_X, CLOSE_Y, CLOSE_WIDTH, CLOSE_HEIGHT,
					this, false);
			fActionButtonList.add(closeActionButton);
			
			ActionButton closeActionButton2 = new ActionButton("Close",
					CLOSE_LABEL_X, CLOSE_LABEL_Y, CLOSE_LABEL_WIDTH, CLOSE_LABEL_HEIGHT,
					this, false);
			fActionButtonList.add(closeActionButton2);
			
			fCloseLabel = 
				new LabeledActionButton(
						toHtml(InterfaceData.getInstance().getCloseString().toUpperCase()),
						closeActionButton2);
			fCloseLabel.setHAlignment(SwingConstants.RIGHT);
			fCloseLabel.setVAlignment(SwingConstants.CENTER);
			fCloseLabel.setLabelFont(BUTTON_FONT);
			fCloseLabel.setLabelColor(new Color(80, 80, 80));
			fCloseLabel.setIcon(fGameFrame.getResources().buttonX);
			
			add(fCloseLabel);		
		}
		
		public void actionEntered(ActionButton actionButton) {

		}

		public void actionPerformed(String event) {

			if ("Close".equals(event)) {
				cancelButtonClicked();
			}
		}

		/**
		 * Hides the dialog, reactivates the game frame and repaints it inside a GuiThreader.
		 */
		public void cancelButtonClicked() {
			new GuiThreader(){
				public void guiAction(){
					setHidden(true);
		     		fGameFrame.setAllActive();
		     		fGameFrame.repaint();
				}
			}.start();
		}
	}
	
}

package impact.peacemaker.gui;

/**
 * A component showing two titles that can be replaced and restored to their defaults.
 */
public interface TitledComponent {
	
	/**
	 * Set a new set of titles
	 * @param aTitle1
	 * @param aTitle2
	 */
	public void setTitle(String aTitle1, String aTitle2);
	/**
	 * Reset to default titles
	 */
	public void resetTitle();
	/**
	 * @return first title
	 */
	public String getTitle1();
	/**
	 * @return second title
	 */
	public String getTitle2();

}

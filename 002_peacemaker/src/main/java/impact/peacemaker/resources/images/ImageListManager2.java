/*
 * Finds three image folders on the classpath and prints, for each one, an XML block listing the
 * bare names of the files in it. The constructor does all the work in a fixed order: Actions, then
 * Feedback, then AI. For each folder it turns the resource URL into a file path. It stops at the
 * first folder that is not a directory, so the blocks after it are never printed. Each generate
 * method builds one string and prints it once.
 */
package impact.peacemaker.resources.images;

import java.io.File;

/**
 * Utility that prints the image lists of the images directory as XML.
 */

public class ImageListManager2 {

	private String ACTIONS = "impact/peacemaker/resources/images/common/Actions/";
	private String AI = "impact/peacemaker/resources/images/common/AI/";
	private String FEEDBACK = "impact/peacemaker/resources/images/common/Feedback/";

	public ImageListManager2() {
		// The URL's file part keeps percent-escapes, so "%20" is turned back into a space and any
		// other escape is left as it is. If the folder is not on the classpath, getResource yields
		// null and this line throws.
		String fileName = ImageListManager2.class.getClassLoader().getResource(
				ACTIONS).getFile().replaceAll("%20", " ");

		File dir = new File(fileName);

		if (!dir.isDirectory()) {
			System.err.println("ERROR: File is not a directory");
			return;
		}
		generateActionsImagesXml(dir);
		
		fileName = ImageListManager2.class.getClassLoader().getResource(
				FEEDBACK).getFile().replaceAll("%20", " ");

		dir = new File(fileName);

		if (!dir.isDirectory()) {
			System.err.println("ERROR: File is not a directory");
			return;
		}
		generateFeedbackImagesXml(dir);

		fileName = ImageListManager2.class.getClassLoader().getResource(
				AI).getFile().replaceAll("%20", " ");

		dir = new File(fileName);

		if (!dir.isDirectory()) {
			System.err.println("ERROR: File is not a directory");
			return;
		}
		generateAIImagesXml(dir);

	}

	/**
	 * Lists every entry that listFiles returns, subfolders included, in that call's order, which
	 * is not sorted.
	 */
	private void generateActionsImagesXml(File dir) {
		String line = "<Data:Actions>\n";
		for (File f : dir.listFiles()) {
			String fileName = f.getAbsolutePath();
			// Keeps only the text after the last separator, so ".../Actions/move.png" becomes
			// "move.png".
			line += "  <Data:Image>" + f.getAbsolutePath().substring(fileName.lastIndexOf(File.separatorChar) + 1) + "</Data:Image>\n";
		}

		line += "</Data:Actions>";
		System.out.println(line);
	}
	
	private void generateFeedbackImagesXml(File dir) {
		String line = "<Data:Feedback>\n";
		for (File f : dir.listFiles()) {
			String fileName = f.getAbsolutePath();
			line += "  <Data:Image>" + f.getAbsolutePath().substring(fileName.lastIndexOf(File.separatorChar) + 1) + "</Data:Image>\n";
		}

		line += "</Data:Feedback>";
		System.out.println(line);
	}
	
	
	private void generateAIImagesXml(File dir) {
		String line = "<Data:AI>\n";
		for (File f : dir.listFiles()) {
			String fileName = f.getAbsolutePath();
			line += "  <Data:Image>" + f.getAbsolutePath().substring(fileName.lastIndexOf(File.separatorChar) + 1) + "</Data:Image>\n";
		}

		line += "</Data:AI>";
		System.out.println(line);
	}

	public static void main(String[] args) {
		new ImageListManager2();
	}
}

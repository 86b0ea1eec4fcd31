/*
 * Finds the sound events folder on the classpath and prints every entry name in quotes with a
 * trailing comma, one per line. The constructor only runs outputArray when the path is a
 * directory.
 */
package impact.peacemaker.resources.sound.events;

import java.io.File;

/*
 * Prints the names of the sound files as a comma-separated list of quoted strings.
 */
public class SoundListManager {

	private String SOUNDS = "impact/peacemaker/resources/sound/events/";
	
	public SoundListManager() {
		// "%20" is turned back into a space so that File can open a folder whose path has spaces.
		// Other percent-escapes stay as they are.
		String fileName = SoundListManager.class.getClassLoader().getResource(
				SOUNDS).getFile().replaceAll("%20", " ");

		File dir = new File(fileName);

		if (!dir.isDirectory()) {
			System.err.println("ERROR: File is not a directory");
		} else {
			outputArray(dir);
		}
	}

	private void generateSoundsXml(File dir) {
		String line = "<Data:Sounds>\n";
		for (File f : dir.listFiles()) {
			String fileName = f.getAbsolutePath();
			
			if (fileName.contains(".")) {
				line += "  <Data:Sound>\n";
				String file = f.getAbsolutePath().substring(fileName.lastIndexOf('\\') + 1);
			
				if (file.contains("_")){
					String name = file.substring(0, file.lastIndexOf('.'));
					
					// Drop the "_ST" marker, keeping what follows it
					if (name.contains("_ST")) {
						String[] pieces = name.split("_ST");
						name = pieces[0];
						
						if (pieces.length > 1) {
							name += pieces[1];
						}
					}
					
					// Name is built from the parts after the first underscore
					String[] nomes = name.split("_");
					if (nomes.length == 2) {
						line += "    <Data:Name>" + nomes[1] + "</Data:Name>\n";
					} else if (nomes.length == 3) {
						line += "    <Data:Name>" + nomes[1] + nomes[2] +"</Data:Name>\n";
					}
				} else {
					String name = file.substring(0, file.lastIndexOf('.'));
					line += "    <Data:Name>" + name + "</Data:Name>\n";
				}
				
				line += "    <Data:File>" + file + "</Data:File>\n";
				line += "  </Data:Sound>\n";
			}
		}
		
		line += "</Data:Sounds>";
		System.out.println(line);
	}
	
	public void outputArray(File dir) {
		for (File f : dir.listFiles()) {
			// A file "boom.wav" prints as "boom.wav", with a comma after it. The last line also
			// ends with a comma.
			System.out.println("\"" + f.getName() + "\",");
		}
	}
	
	public static void main(String[] args) {
		new SoundListManager();
	}
}

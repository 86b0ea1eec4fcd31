/*
 * Walks a fixed image folder tree, counts files whose names begin with "rtr" in any letter case,
 * and writes a report to a text file. searchFiles recurses into subfolders, skips any path with a
 * ".svn" segment, and records how often each name occurs in the static map DUPS. It writes a name
 * to the report only the first time that name is seen. main opens the shared stream fos before the
 * walk, because searchFiles writes through it. After the walk, main appends the total, every name
 * seen more than once, and the unique count.
 */
package impact.peacemaker.resources.images;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReutersCounter {
	
	/**
	 * Maps a file name to the number of times it was found. Names are compared exactly, letter
	 * case included, so "RTR1.jpg" and "rtr1.jpg" are counted apart.
	 */
	private static Map<String, Integer> DUPS = new HashMap<String, Integer>();
	private static int COUNT = 0;
	private static int DUP_COUNT = 0;
	private final String OUTPUT = "C:\\code\\reuterspics\\";
	private static DataOutputStream fos = null;
	
	public static void main(String[] args) {
		
		File file = new File("C:\\output.txt");
		
		try {
			fos = new DataOutputStream(new FileOutputStream(file));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return;
		}
		
		File folder = new File("C:\\documents and settings\\jdoe\\workspace\\Peacemaker\\src\\impact\\peacemaker\\resources\\images\\");
	
		if (!folder.isDirectory()) {
			
		} else {
			File[] files = folder.listFiles();
			
			searchFiles(files);
		}
		
		try {
			fos.writeBytes("TOTAL REUTERS FILES: " + COUNT + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Iterator<String> keys = DUPS.keySet().iterator();
		while(keys.hasNext()) {
			String key = keys.next();
			int dup = DUPS.get(key);
			if (dup > 1) {
				
				try {
					fos.writeBytes(key + " occurs " + dup + " times\n");
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Each repeat beyond the first counts as one duplicate. For example, with COUNT 10
				// and one name seen 3 times, DUP_COUNT is 2 and the unique total is 10 - 2 = 8.
				DUP_COUNT += (dup-1);
			}
		}
		
		try {
			fos.writeBytes("DUPLICATE FILES: " + DUP_COUNT + "\n");
			fos.writeBytes("UNIQUE REUTERS: " + (COUNT - DUP_COUNT));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	
	private static void searchFiles(File[] files) {
		for (File file : files) {
        	if (file.isDirectory()) {
        		searchFiles(file.listFiles()); // Calls same method again.
        		
        	} else {
        		
        		String path = file.getPath();
        		
        		// The regex is a single backslash, so the name and the ".svn" segments are found
        		// only in backslash-separated paths.
        		String[] parts = path.split("\\\\");
        		String name = parts[parts.length-1];
        		
        		// Skip anything inside a .svn directory
        		boolean move = true;
        		for (String part : parts) {
        			if (part.equals(".svn")) {
        				move = false;
        			}
        		}
        		
        		if (move && 
        				(name.toLowerCase().startsWith("rtr"))) {
        			COUNT++;
        			
        			if (!DUPS.containsKey(name)) {
        				DUPS.put(name, 0);
        			}
        			
        			int count = DUPS.get(name);
        			// The incremented count is 1 on the first sighting and 2 or more afterwards,
        			// so the check below writes each name once.
        			DUPS.put(name, ++count);
        			if (count < 2) {
        				try {
        					fos.writeBytes(file.getName() + "\n");
						} catch (IOException e) {
							e.printStackTrace();
						}
        			}
        		}
        	}
		}
	}
	
	private void moveFile(File file) {
		
	}
}

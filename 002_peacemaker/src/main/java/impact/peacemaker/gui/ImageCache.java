/*
 * Loads images by name from a fixed directory through `ResourceDB`. A name without a .jpg or .png
 * ending gets ".jpg" appended. The lookup uses `common` or `role` depending on the flag given to
 * the constructor.
 */
package impact.peacemaker.gui;

import java.awt.Image;

public class ImageCache {

	private String fileDir = null;
	private ResourceDB resourceDB = null;
	private boolean fIsCommon = false;
	
	public ImageCache(boolean aIsCommon, String aFileDir, ResourceDB aResourceDBRef){
		fIsCommon = aIsCommon;
		fileDir = aFileDir;
		resourceDB = aResourceDBRef;
	}
	
	private static final boolean PRELOAD_IMAGES = false;
	
	public void add(String imageName) {
	}
	
	public void add(String[] imageNames) {
		for (int i = 0; i < imageNames.length; i++) {
			add(imageNames[i]);
		}
	}
	
	/**
	 * Example: with `fileDir` "menu", "bg" is requested as "menu/bg.jpg", while "bg.png" stays as
	 * it is.
	 */
	public Image getImage(String imageName) {		
		Image cachedImage = null;
		if (null == cachedImage) {
			if(!imageName.endsWith(".jpg") && !imageName.endsWith(".png")){
				imageName = imageName+".jpg";		
			}
			if(fIsCommon == false){
				cachedImage = ResourceDB.role(fileDir+"/"+imageName);			
			}else{
				cachedImage = ResourceDB.common(fileDir+"/"+imageName);			
			}
		}
		return cachedImage;
	}
}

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
	
	public void add(String fBGImageUrl) {
	}
	
	public void add(String[] imageNames) {
		for (int i = 0; i < imageNames.length; i++) {
			add(imageNames[i]);
		}
	}
	
	public Image getImage(String fBGImageUrl) {		
		Image cachedImage = null;
		if (null == cachedImage) {
			if(!fBGImageUrl.endsWith(".jpg") && !fBGImageUrl.endsWith(".png")){
				fBGImageUrl = fBGImageUrl+".jpg";		
			}
			if(fIsCommon == false){
				cachedImage = ResourceDB.role(fileDir+"/"+fBGImageUrl);			
			}else{
				cachedImage = ResourceDB.common(fileDir+"/"+fBGImageUrl);			
			}
		}
		return cachedImage;
	}
}

package com.dormevio.zhiyue.android.view.navigation.clip.state;

public class ItemTypeConfig {
	private int width;
	private int height;
    
    public ItemTypeConfig(int width,int height){
    	this.width = width;
    	this.height = height;
    }
    
    /**
     * Square item: width and height both equal size.
     */
    public ItemTypeConfig(int size){
    	this.width = size;
    	this.height = size;
    }
    
    /**
     * Leaves both dimensions at 0.
     */
    public ItemTypeConfig(){}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** Layout of a built-in column type (the first value). */
	public int getBuiltInValue() {
		return width;
	}

	/** Layout of a user-defined column (the second value). */
	public int getUserDefinedValue() {
		return height;
	}

}

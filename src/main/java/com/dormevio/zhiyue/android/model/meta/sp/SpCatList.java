/*
 * A list of SpCat that is built either empty or by copying an SpCats' items; a null SpCats or a
 * null item list leaves it empty.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.io.Serializable;
import java.util.ArrayList;

public class SpCatList extends ArrayList<SpCat> implements Serializable {

	public SpCatList() {
	}

	public SpCatList(SpCats cats) {
	    if (cats != null && cats.getItems() != null) {
	        addAll(cats.getItems());
	    }
	}
}

/*
 * Pairs an int position with a city item; the only constructor sets both public fields, which stay
 * writable.
 */
package com.dormevio.zhiyue.android.event;

import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;

public class CityPosition {
    public int position = -1;
    public CityMetaBeanDataItem cityItem;

    public CityPosition(int p, CityMetaBeanDataItem cityItem) {
        this.position = p;
        this.cityItem = cityItem;
    }
}

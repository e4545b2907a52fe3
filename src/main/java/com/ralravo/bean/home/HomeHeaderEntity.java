/*
 * A HomeAdapterEntity that also implements ItemMarker and adds no members.
 */
package com.ralravo.bean.home;

import data.items.ItemMarker;

public class HomeHeaderEntity extends HomeAdapterEntity implements ItemMarker {

}

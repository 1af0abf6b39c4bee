/*
 * Turns home-page data into sectioned-list entries, each either a content item or a header.
 */
package org.peltaren.zzzfun.data.module

import com.chad.library.adapter.base.entity.SectionEntity

class HomeDataSection : SectionEntity<HomeModule.HomeSectionContent> {
    var typeId = ""
    var isMore = false;
    constructor(t: HomeModule.HomeSectionContent) : super(t)
    /**
     * Only headers set isMore and typeId; content entries keep false and an empty string.
     */
    constructor(
        isHeader: Boolean,
        header: String,
        isMore: Boolean,
        typeId: String
    ) : super(isHeader, header) {
        this.isMore = isMore
        this.typeId = typeId
    }

}

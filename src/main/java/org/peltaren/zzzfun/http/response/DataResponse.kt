/*
 * Holds one page of results and the total count.
 */
package org.peltaren.zzzfun.http.response

class DataResponse<T>(
    var result:T,
    var size:Int
) {
    /**
     * Ten items per page, counted from page 0: page 1 with size 25 gives 20 < 25, so true.
     */
    fun hasNextPage(page: Int): Boolean {
        return (page + 1) * 10 < size
    }
}

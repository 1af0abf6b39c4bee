/*
 * Groups two lists of filter option strings: leixing and year.
 */
package org.peltaren.zzzfun.data.module

class FilterModule(
    var leixing:List<String>,
    var year:List<String>
)

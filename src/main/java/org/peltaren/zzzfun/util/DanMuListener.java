/*
 * Single-method callback that hands its implementer one boolean, isAllShow.
 */
package org.peltaren.zzzfun.util;

public interface DanMuListener {
  void danMuShow(boolean isAllShow);
}

package com.melvinia.ui3d;

/**
 * Request codes handled in onActivityResult.
 */
public enum ActionType {

  /**
   * Ordinals serve as request codes (CONFIG_PARAMETERS is 0, CROP_IMAGE is 3), so reordering or
   * inserting constants changes which result maps to which action.
   */
  CONFIG_PARAMETERS,

  CHOOSE_LOCAL_PHOTO,

  TAKE_PHOTO,

  CROP_IMAGE;
}

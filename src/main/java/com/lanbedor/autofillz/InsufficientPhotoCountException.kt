/*
 * An IllegalStateException with a fixed message about having too few photos for the pages.
 */
package com.lanbedor.autofillz

class InsufficientPhotoCountException :
    IllegalStateException("Not enough photo to fill all pages")

/*
 * Subclasses FileProvider with no added behaviour, so all URI handling is inherited.
 */
package com.fenritia.freeimages.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}

/*
 * A FileProvider subclass with no added behaviour, only a public no-argument constructor.
 */
package com.ixnevex.fc.usercenter.utils;

import androidx.core.content.FileProvider;

public class NewsFileProvider extends FileProvider {

    public NewsFileProvider(){
        super();
    }
}

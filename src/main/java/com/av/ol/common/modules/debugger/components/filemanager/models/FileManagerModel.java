/*
 * One row of the file list: a file or directory plus root-level and jump-to-parent flags. getName
 * builds the shown label, "..." for the parent row or a "[DIR]" or "[FILE]" prefix, and the
 * comparator relies on those prefixes. isDirectory and isFile ask the file system on every call.
 */
package com.av.ol.common.modules.debugger.components.filemanager.models;

import java.io.File;

public class FileManagerModel {

    public boolean isRootLevel;
    public boolean isJumpToParent;
    public File file;

    /**
     * Leaves file null, so every accessor except the two flag getters throws NullPointerException
     * until setFile is called.
     */
    public FileManagerModel(){}

    public FileManagerModel(boolean isRootLevel, boolean isJumpToParent, File file){
        this.isRootLevel = isRootLevel;
        this.isJumpToParent = isJumpToParent;
        this.file = file;
    }

    public boolean isRootLevel(){
        return isRootLevel;
    }

    public boolean isJumpToParent(){
        return isJumpToParent;
    }

    public String getName(){
        if(isJumpToParent()){
            return "...";
        }else{
            if(file.isDirectory()){
                return "[DIR]  " + file.getName();
            }else{
                return "[FILE] " + file.getName();
            }
        }
    }

    public boolean isDirectory(){
        return file.isDirectory();
    }

    public boolean isFile(){
        return !file.isDirectory();
    }

    public void setFile(File file){
        this.file = file;
    }

    public String getFileName(){
        return file.getName();
    }
}

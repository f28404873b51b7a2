/*
 * Holds one print style: its type string and an insertion-ordered map from prompt type to style
 * info. Each style getter resolves a prompt type in three steps: the entry in settings if the map
 * has that key, otherwise the default that CommonAnnotationUtils returns for this style type and
 * prompt type, otherwise a fixed fallback in the getter. The map can come from a given map, from a
 * copied list, or from text parsed by PrinterStyleUtils. The text helpers use the resolved
 * settings to wrap text into fixed-width lines and to change letter case.
 */
package com.av.ol.common.modules.printers.general.models.holders;

import com.av.ol.common.modules.printers.general.utils.PrinterStyleUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonStringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PrintStyle {

  /**
   * The fields are public and also exposed through accessors. Settings may be null, which every
   * lookup treats like an empty map.
   */
  public int id;
  public String printStyleDbType;
  /**
   * Raw settings text, stored only by the two-string constructor. Nothing here parses this field
   * into settings.
   */
  public String settingsAsText;
  public LinkedHashMap<String,PrintStyleInfo> settings;

  //region constructors
  public PrintStyle() {
    super();
  }

  /**
   * Settings stay null, so every getter returns annotation defaults or fixed fallbacks.
   */
  public PrintStyle(String printStyleDbType) {
    super();
    this.printStyleDbType = printStyleDbType;
  }

  /**
   * Leaves settings null; call setSettings(String) to parse text into the map.
   */
  public PrintStyle(String printStyleDbType, String settingsAsText) {
    super();
    this.printStyleDbType = printStyleDbType;
    this.settingsAsText = settingsAsText;
  }

  public PrintStyle(String printStyleDbType, LinkedHashMap<String,PrintStyleInfo> settings) {
    super();
    this.printStyleDbType = printStyleDbType;
    this.settings = settings;
  }

  /**
   * Builds settings by copying each list entry through its copy constructor, keyed by getType. For
   * receipt and kitchen_receipt types, entries must be ReceiptPrintStyleInfo, image or plain, or
   * the cast throws ClassCastException; any other type expects LabelPrintStyleInfo entries. Two
   * entries with the same type keep only the later copy, placed where the earlier one was
   * inserted. A null or empty list leaves settings null, and printStyleDbType must be non-null
   * when the list has entries.
   */
  public PrintStyle(String printStyleDbType, ArrayList<PrintStyleInfo> settings) {
    super();
    this.printStyleDbType = printStyleDbType;
    if(null != settings && !settings.isEmpty()){
      this.settings = new LinkedHashMap<>();
      for(PrintStyleInfo setting : settings){
        if (printStyleDbType.equals("receipt") || printStyleDbType.equals("kitchen_receipt")) {
          if(setting instanceof ReceiptImagePrintStyleInfo){
            this.settings.put(setting.getType(), new ReceiptImagePrintStyleInfo((ReceiptImagePrintStyleInfo)setting));
          } else {
            this.settings.put(setting.getType(), new ReceiptPrintStyleInfo((ReceiptPrintStyleInfo)setting));
          }

        } else {
          if(setting instanceof LabelImagePrintStyleInfo){
            this.settings.put(setting.getType(), new LabelImagePrintStyleInfo((LabelImagePrintStyleInfo)setting));
          } else {
            this.settings.put(setting.getType(), new LabelPrintStyleInfo((LabelPrintStyleInfo)setting));
          }
        }
      }
    }
  }
  //endregion

  public int getId() {
    return this.id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getPrintStyleDbType() {
    return this.printStyleDbType;
  }

  public void setPrintStyleDbType(String printStyleDbType) {
    this.printStyleDbType = printStyleDbType;
  }

  /**
   * Returns the map itself, so changes made through it alter later lookups.
   */
  public LinkedHashMap<String,PrintStyleInfo> getSettings() {
    return this.settings;
  }

  public void setSettings(LinkedHashMap<String,PrintStyleInfo> settings) {
    this.settings = settings;
  }

  /**
   * Parses the text using the current printStyleDbType, so set the type first. The text is not
   * kept in settingsAsText.
   */
  public void setSettings(String settingsAsText) {
    this.settings = PrinterStyleUtils.convertStringToLinkedHashMap(this.getPrintStyleDbType(), settingsAsText);
  }

  public boolean hasSettings(){
    return (null != this.settings && !this.settings.isEmpty());
  }

  /**
   * Falls back to 1 when neither settings nor the annotation defaults have this prompt type. The
   * other receipt getters follow the same three-step order and differ only in the field they read
   * and the final fallback.
   */
  public int getReceiptPrintSize(String promptType) {
    if (this.containsReceiptInfoType(promptType)) {
      return this.settings.get(promptType).getSizeType();
    } else {
      PrintStyleInfo promptTypeInfo = CommonAnnotationUtils.getReceiptDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
      if (null != promptTypeInfo) {
        return promptTypeInfo.getSizeType();
      } else {
        return 1;
      }
    }
  }

  public int getReceiptPrintTextStyle(String promptType) {
    if (this.containsReceiptInfoType(promptType)) {
      return this.settings.get(promptType).getTextStyleType();
    } else {
      PrintStyleInfo promptTypeInfo = CommonAnnotationUtils.getReceiptDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
      if (null != promptTypeInfo) {
        return promptTypeInfo.getTextStyleType();
      } else {
        return 0;
      }
    }
  }

  public int getReceiptPrintTextCaseStyle(String promptType) {
    if (this.containsReceiptInfoType(promptType)) {
      return this.settings.get(promptType).getTextCaseStyleType();
    } else {
      PrintStyleInfo promptTypeInfo = CommonAnnotationUtils.getReceiptDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
      if (null != promptTypeInfo) {
        return promptTypeInfo.getTextCaseStyleType();
      } else {
        return 0;
      }
    }
  }

  public int getReceiptPrintAlign(String promptType) {
    if (this.containsReceiptInfoType(promptType)) {
      return this.settings.get(promptType).getAlignType();
    } else {
      PrintStyleInfo promptTypeInfo = CommonAnnotationUtils.getReceiptDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
      if (null != promptTypeInfo) {
        return promptTypeInfo.getAlignType();
      } else {
        return 1;
      }
    }
  }

  public int getReceiptPrintTextFontType(String promptType) {
    if (this.containsReceiptInfoType(promptType)) {
      return this.settings.get(promptType).getTextFontType();
    } else {
      PrintStyleInfo promptTypeInfo = CommonAnnotationUtils.getReceiptDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
      if (null != promptTypeInfo) {
        return promptTypeInfo.getTextFontType();
      } else {
        return 1;
      }
    }
  }

  public int getReceiptPrintMaxCharactersPerLine(String promptType) {
    if (this.containsReceiptInfoType(promptType)) {
      return this.settings.get(promptType).getMaxCharactersPerLine();
    } else {
      PrintStyleInfo promptTypeInfo = CommonAnnotationUtils.getReceiptDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
      if (null != promptTypeInfo) {
        return promptTypeInfo.getMaxCharactersPerLine();
      } else {
        // A result of -1, or any value of 0 or less, makes generateMultilineTextsForReceipt keep
        // the text on one line.
        return -1;
      }
    }
  }

  /**
   * Private; callers reach it through the OrDefault variant below.
   */
  private int getReceiptPrintMaxLinesToPrint(String promptType) {
    if (this.containsReceiptInfoType(promptType)) {
      return this.settings.get(promptType).getMaxLinesToPrint();
    } else {
      PrintStyleInfo promptTypeInfo = CommonAnnotationUtils.getReceiptDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
      if (null != promptTypeInfo) {
        return promptTypeInfo.getMaxLinesToPrint();
      } else {
        return -1;
      }
    }
  }

  public int getReceiptPrintMaxLinesToPrintOrDefault(String promptType) {
    int value = getReceiptPrintMaxLinesToPrint(promptType);
    // Any value of zero or less, including the -1 fallback, becomes 1. For example, a configured 0
    // yields 1 and a configured 3 yields 3.
    return (value > 0) ? value : 1;//default
  }

  public String getPrefixToAdd(String promptType) {
    if (this.containsReceiptInfoType(promptType)) {
      return this.settings.get(promptType).getPrefix();
    } else {
      PrintStyleInfo promptTypeInfo = CommonAnnotationUtils.getReceiptDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
      if (null != promptTypeInfo) {
        return promptTypeInfo.getPrefix();
      } else {
        // Null when no style defines the prompt type, so callers must handle a missing prefix.
        return null;
      }
    }
  }

  public String getSuffixToAdd(String promptType) {
    if (this.containsReceiptInfoType(promptType)) {
      return this.settings.get(promptType).getSuffix();
    } else {
      PrintStyleInfo promptTypeInfo = CommonAnnotationUtils.getReceiptDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
      if (null != promptTypeInfo) {
        return promptTypeInfo.getSuffix();
      } else {
        return null;
      }
    }
  }

  /**
   * Visibility defaults to true, so a prompt type with no stored entry and no annotation default
   * is printed.
   */
  public boolean isReceiptVisible(String promptType) {
    if(this.containsReceiptInfoType(promptType)){
      return this.settings.get(promptType).isVisible();
    }else{
      PrintStyleInfo info = CommonAnnotationUtils.getReceiptDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
      if(null != info){
        return info.isVisible();
      }
    }
    return true;
  }

  /**
   * Null or empty settings count as not containing the key, which sends every getter to the
   * default lookup.
   */
  private boolean containsReceiptInfoType(String promptType) {
    if(null != this.settings && !this.settings.isEmpty()){
      return this.settings.containsKey(promptType);
    }
    return false;
  }

  /**
   * The label getters mirror the receipt ones but read defaults through
   * getLabelDbInfoTypeDefaultStyle, which returns LabelPrintStyleInfo. The label align fallback is
   * 0, where the receipt one is 1.
   */
  public int getLabelPrintSize(String promptType){
    if(this.containsLabelInfoType(promptType)){
      return this.settings.get(promptType).getSizeType();
    }else{
      LabelPrintStyleInfo info = CommonAnnotationUtils.getLabelDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
      if(null != info){
        return info.getSizeType();
      }
    }
    return 1;
  }

  public int getLabelPrintTextStyle(String promptType){
    if(this.containsLabelInfoType(promptType)){
      return this.settings.get(promptType).getTextStyleType();
    }else{
      LabelPrintStyleInfo info = CommonAnnotationUtils.getLabelDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
      if(null != info){
        return info.getTextStyleType();
      }
    }
    return 0;
  }

  public int getLabelPrintTextCaseStyle(String promptType) {
    if(this.containsLabelInfoType(promptType)){
      return this.settings.get(promptType).getTextCaseStyleType();
    }else{
      LabelPrintStyleInfo info = CommonAnnotationUtils.getLabelDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
      if(null != info){
        return info.getTextCaseStyleType();
      }
    }
    return 0;
  }

  public int getLabelPrintAlign(String promptType){
    if(this.containsLabelInfoType(promptType)){
      return this.settings.get(promptType).getAlignType();
    }else{
      LabelPrintStyleInfo info = CommonAnnotationUtils.getLabelDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
      if(null != info){
        return info.getAlignType();
      }
    }
    return 0;
  }

  public int getLabelPrintMaxCharactersPerLine(String promptType){
    if(this.containsLabelInfoType(promptType)){
      return this.settings.get(promptType).getMaxCharactersPerLine();
    }else{
      LabelPrintStyleInfo info = CommonAnnotationUtils.getLabelDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
      if(null != info){
        return info.getMaxCharactersPerLine();
      }
    }
    return -1;
  }

  /**
   * Unlike the receipt version, this public getter returns the raw value, including the -1
   * fallback.
   */
  public int getLabelPrintMaxLinesToPrint(String promptType){
    if(this.containsLabelInfoType(promptType)){
      return this.settings.get(promptType).getMaxLinesToPrint();
    }else{
      LabelPrintStyleInfo info = CommonAnnotationUtils.getLabelDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
      if(null != info){
        return info.getMaxLinesToPrint();
      }
    }
    return -1;
  }

  /**
   * Cuts text into consecutive chunks of at most maxCharactersPerLine characters without looking
   * for word breaks. For example, "abcdefg" with a limit of 3 yields "abc", "def", "g". With a
   * limit above 0, an empty text yields an empty list; with a limit of 0 or less, the whole text
   * is the single element.
   */
  public ArrayList<String> generateMultilineTextsForReceipt(String promptType, String text) {
    int maxCharactersPerLine = this.getReceiptPrintMaxCharactersPerLine(promptType);
    ArrayList<String> array = new ArrayList<>();
    if (maxCharactersPerLine > 0) {
      int textSize = text.length();
      for (int textIndexToStart = 0; textIndexToStart < textSize; textIndexToStart += maxCharactersPerLine) {
        // Math.min keeps the end index of the last, shorter chunk inside the string.
        String part = text.substring(textIndexToStart, Math.min(textSize, textIndexToStart + maxCharactersPerLine));
        array.add(part);
      }
    } else {
      array.add(text);
    }
    return array;
  }

  /**
   * Uses the same chunking as the receipt version, driven by the label character limit.
   */
  public ArrayList<String> generateMultilineTextsForLabel(String promptType, String text) {
    int maxCharactersPerLine = this.getLabelPrintMaxCharactersPerLine(promptType);
    ArrayList<String> array = new ArrayList<>();
    if (maxCharactersPerLine > 0) {
      int textSize = text.length();
      for (int textIndexToStart = 0; textIndexToStart < textSize; textIndexToStart += maxCharactersPerLine) {
        String part = text.substring(textIndexToStart, Math.min(textSize, textIndexToStart + maxCharactersPerLine));
        array.add(part);
      }
    } else {
      array.add(text);
    }
    return array;
  }

  public boolean isLabelVisible(String promptType){
    if(this.containsLabelInfoType(promptType)){
      return this.settings.get(promptType).isVisible();
    }else{
      LabelPrintStyleInfo info = CommonAnnotationUtils.getLabelDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
      if(null != info){
        return info.isVisible();
      }
    }
    return true;
  }

  /**
   * Returns the stored entry only if it is an image style; otherwise it falls through to the
   * annotation default, returning that if it is an image style and null if not. The key check uses
   * containsLabelInfoType, which tests the same settings map as the receipt helper.
   */
  public ReceiptImagePrintStyleInfo getReceiptImagePrintStyleInfo(String promptType){
    if(this.containsLabelInfoType(promptType)){
      PrintStyleInfo info = this.settings.get(promptType);
      if(info instanceof ReceiptImagePrintStyleInfo){
        return (ReceiptImagePrintStyleInfo)info;
      }
    }
    ReceiptPrintStyleInfo defaultInfo = CommonAnnotationUtils.getReceiptDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
    if(defaultInfo instanceof ReceiptImagePrintStyleInfo){
      return (ReceiptImagePrintStyleInfo) defaultInfo;
    }
    return null;
  }

  /**
   * Resolves in the same way as the receipt image lookup, using label types and label defaults.
   */
  public LabelImagePrintStyleInfo getLabelImagePrintStyleInfo(String promptType){
    if(this.containsLabelInfoType(promptType)){
      PrintStyleInfo info = this.settings.get(promptType);
      if(info instanceof LabelImagePrintStyleInfo){
        return (LabelImagePrintStyleInfo)info;
      }
    }
    LabelPrintStyleInfo defaultInfo = CommonAnnotationUtils.getLabelDbInfoTypeDefaultStyle(this.getPrintStyleDbType(), promptType);
    if(defaultInfo instanceof LabelImagePrintStyleInfo){
      return (LabelImagePrintStyleInfo) defaultInfo;
    }
    return null;
  }

  private boolean containsLabelInfoType(String promptType) {
    if(null != this.settings && !this.settings.isEmpty()){
      return this.settings.containsKey(promptType);
    }
    return false;
  }

  /**
   * Chooses the case style by print type: label settings for label, and receipt settings for
   * receipt and kitchen_receipt. Any other type returns the text unchanged. printStyleDbType must
   * be non-null.
   */
  public String printLabelText(String promptType, String text){
    String str;
    if(this.printStyleDbType.equals("label")){
      int caseStyle = this.getLabelPrintTextCaseStyle(promptType);
      str = this.printLabelText(caseStyle, text);
    } else if (this.printStyleDbType.equals("receipt") || this.printStyleDbType.equals("kitchen_receipt")) {
      int caseStyle = this.getReceiptPrintTextCaseStyle(promptType);
      str = this.printLabelText(caseStyle, text);
    } else {
      // other print types keep the text unchanged
      str = text;
    }
    return str;
  }

  /**
   * Maps the case style to a transform: 0 leaves the text unchanged, 1 lowercases it, 2 uppercases
   * it, and 3 capitalises the first letter of every word. Text that CommonStringUtils.isEmpty
   * reports as empty, and any other case value, give an empty string.
   */
  public String printLabelText(int caseStyle, String text){
    String str = "";
    if(!CommonStringUtils.isEmpty(text)){
      if(caseStyle == 0){
        str = text;
      } else if(caseStyle == 2){
        str = text.toUpperCase();
      } else if(caseStyle == 1){
        str = text.toLowerCase();
      } else if(caseStyle == 3){
        str = CommonStringUtils.capitalizeFirstLetterInEveryWord(text);
      }
    }
    return str;
  }
}

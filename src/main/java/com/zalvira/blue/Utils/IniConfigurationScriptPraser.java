/*
 * Reads an INI-style text file line by line and reports what it finds to a CallBack. Each "[name]"
 * header goes to onSubject, each "name=value" line goes to onSubjectItem along with the most
 * recent header, and onEnd comes last. Lines are trimmed first, and blank lines and lines starting
 * with '#' are skipped. A small state machine scans each remaining line character by character and
 * is reset at the end of every line. onEnd is called once per prase call, after the reader is
 * closed, even if the file could not be opened.
 */
package com.zalvira.blue.Utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class IniConfigurationScriptPraser {
	
    private static final String TAG = "IniConfigurationScript";
    
    /**
     * The state is reset to WHITE_SPACE at the end of each line, so every line is parsed
     * from the start state.
     */
    enum ParseState {
        WHITE_SPACE,
        SUBJECT,
        SUBJECT_ITEM_NAME,
        SUBJECT_ITEM_VALUE,
        END;
    };

    public static void prase(File iniFile, CallBack cb) {
        BufferedReader br = null;

        // stays true unless the whole file was read
        boolean hasError = true;
        
        ParseState mParseState = ParseState.WHITE_SPACE;
        
        try {
            br = new BufferedReader(new FileReader(iniFile));

            String lineCmd = br.readLine();
            // Null until the first header, so items before any "[...]" line are reported with a
            // null subject name.
            String subject = null;
            String nextSubjectItem = null;
            // Both carry over between lines; len is refreshed each time a line is read, and index
            // is reset by the state machine.
            int len = 0;
            int index = 0;

            if(lineCmd != null) {
                lineCmd = lineCmd.trim();
                len = lineCmd.length();
            }

            while (lineCmd != null) {
                // The comment test runs on the trimmed line, so "   # note" is skipped too.
                if(lineCmd.startsWith("#") || lineCmd.equals("")) {
                    lineCmd = br.readLine();
                    if(lineCmd == null) {
                        break;
                    }
                    lineCmd = lineCmd.trim();
                    len = lineCmd.length();
                    
                    continue;
                }
                
                for(int i=0; i< len; i++) {
                    char c = lineCmd.charAt(i);

                    switch (mParseState) {
                    case WHITE_SPACE:
                        index = 0;
                        if(c == '[') { // subject
                            index = i;
                            mParseState = ParseState.SUBJECT;
                        } else { // subject -> subject item
                            // The first character is consumed here without being tested for '=',
                            // so it always counts as part of the name; a line "=x" yields no item.
                            mParseState = ParseState.SUBJECT_ITEM_NAME;
                        }
                        break;

                    case SUBJECT:
                        if(c == ']') {
                            // "[net]" gives "net". Afterwards the state is SUBJECT_ITEM_NAME until
                            // the end of this line; the next line starts again from WHITE_SPACE.
                            subject = lineCmd.substring(index+1, i);
                            cb.onSubject(subject);
                            
                            mParseState = ParseState.SUBJECT_ITEM_NAME;
                            index = 0;
                        }
                        break;

                    case SUBJECT_ITEM_NAME:
                        if(c == '=') { // '=', next is item value
                            // The name runs from index to just before '=' and is not trimmed: "key
                            // = val" gives name "key " and value " val".
                            nextSubjectItem = lineCmd.substring(index, i);
                            index = i+1;
                            
                            // Later '=' characters belong to the value: "a=b=c" gives name "a" and
                            // value "b=c".
                            mParseState = ParseState.SUBJECT_ITEM_VALUE;
                        }
                        break;

                    case SUBJECT_ITEM_VALUE:
                        // The value is emitted at the line's last character, so it runs to the end
                        // of the line. A line ending in '=' emits an empty value once the line is scanned.
                        if(i == len-1) {
                            cb.onSubjectItem(subject, nextSubjectItem, lineCmd.substring(index));
                            
                            mParseState = ParseState.WHITE_SPACE;
                        }
                        break;

                    default:
                        break;
                    }
                    
                }
                
                // Lines with no '=' end the scan in SUBJECT_ITEM_NAME and emit nothing; only a
                // dangling '=' leaves the state here.
                if(mParseState == ParseState.SUBJECT_ITEM_VALUE) {
                    cb.onSubjectItem(subject, nextSubjectItem, "");
                }
                mParseState = ParseState.WHITE_SPACE;

                lineCmd = br.readLine();
                if(lineCmd != null) {
                    lineCmd = lineCmd.trim();
                    len = lineCmd.length();
                } else {
                    break;
                }
            }
            
            // Any exception, including one thrown by a CallBack method, skips this and leaves
            // hasError true.
            hasError = false;
        } catch (FileNotFoundException e) {
            Log.e(TAG, "hiby_test_evn file not found !");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        // Runs after the finally block, so the file is already closed when onEnd is called.
        cb.onEnd(hasError);
    }

    /**
     * All three methods are called on the thread that called prase, in file order.
     */
    public static interface CallBack {
        public void onSubject(String subjectName);
        public void onSubjectItem(String subjectName, String subjectItemName, String itemValue);
        public void onEnd(boolean hasError);
    }
}

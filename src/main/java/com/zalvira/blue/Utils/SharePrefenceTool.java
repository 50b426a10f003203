/*
 * Wraps one SharedPreferences file, named by SETTING, which every getter and setter reads and
 * writes. Each write goes through commit(), which writes synchronously. String arrays and lists
 * are stored as a single string with "#" after each element. Float arrays are stored as eleven
 * keys made from a name plus an index.
 */
package com.zalvira.blue.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SharePrefenceTool {
   public Context mContext;
   public static SharePrefenceTool mst;
   /**
    * Name of the preference file. Since it is public, static and mutable, changing it redirects
    * every later call.
    */
   public static String SETTING = "UAT";

   /**
    * Creates the shared instance on first use and returns the same object afterwards.
    */
   public static SharePrefenceTool getInstance() {
      if(mst == null) {
          mst = new SharePrefenceTool();
      }
      return mst;
   }
    public void setStringSet(String name,Set<String> strings,Context context) {
       SharedPreferences.Editor editor = context.getSharedPreferences(SETTING,
              Context.MODE_PRIVATE).edit();
       editor.putStringSet(name ,strings);
       editor.commit();
    }
    public Set<String> getStringSet(String name,Context context) {
      SharedPreferences settings = context.getSharedPreferences(SETTING,
              Context.MODE_PRIVATE);
      // Returns null, not an empty set, when the key is absent.
      return settings.getStringSet(name,null);
    }
   /**
    * Splitting drops trailing empty strings, so a stored "a#b#" gives {"a","b"}. An absent key
    * gives "", which splits into a one-element array holding "".
    */
   public String[] getSringArraySharedPreference(String name,Context context) {
      SharedPreferences settings = context.getSharedPreferences(SETTING , Context.MODE_PRIVATE);
      String s = settings.getString(name,"");
      return s.split("#");
   }
   /**
    * Writes "#" after each element, so {"a","b"} is stored as "a#b#", and a null or empty array
    * stores "". An element that itself contains "#" reads back as several elements.
    */
   public void setSringArraySharedPreference(String name,String[] strings,Context context) {
      SharedPreferences settings = context.getSharedPreferences(SETTING ,Context.MODE_PRIVATE);
       String s = "" ;
      if(strings != null && strings.length > 0) {

         for (String str:strings) {
            s = s + str ;
            s+= "#";
         }
      }

      SharedPreferences.Editor editor = settings.edit();
      editor.putString(name,s);
      editor.commit();
   }

    /**
     * Same encoding as setSringArraySharedPreference, taking a List instead of an array.
     */
    public void setSringArray2(String name,List<String> strings,Context context) {
        SharedPreferences settings = context.getSharedPreferences(SETTING ,Context.MODE_PRIVATE);
        String s = "" ;
        if(strings != null && strings.size() > 0) {

            for (String str:strings) {
                s = s + str ;
                s+= "#";
            }
        }

        SharedPreferences.Editor editor = settings.edit();
        editor.putString(name,s);
        editor.commit();
    }
  /**
   * Because split returns [""] for an absent key, that case yields a list holding one empty
   * string, not an empty list.
   */
  public List<String> getSringArray2(String name,Context context) {
      List<String> strings = new ArrayList<>();
      SharedPreferences settings = context.getSharedPreferences(SETTING , Context.MODE_PRIVATE);
      String s = settings.getString(name,"");
      String[] ss = s.split("#");

      for(int i = 0;i < ss.length ;i++) {
          strings.add(ss[i]);
      }
      return strings;
  }


   /**
    * Returns defale only when the key is missing. A key stored under another type makes the
    * SharedPreferences getter throw ClassCastException, and this applies to every typed getter
    * here.
    */
   public boolean getBooleanShareprefence(String key, Context context, boolean defale) {
      SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
      return sp.getBoolean(key, defale);
   }

   public String getStringShareprefence(String key, Context context, String defale) {
      SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
      return sp.getString(key, defale);
   }

   public int getIntShareprefence(String key, Context context, int defale) {
      SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
      return sp.getInt(key, defale);
   }

   public void setBooleanSharedPreference(String version, boolean b, Context context) {
      SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp.edit();
      editor.putBoolean(version, b);
      editor.commit();
   }

   /**
    * commit blocks until the write is persisted, and its boolean success result is discarded, as
    * in the other setters.
    */
   public void setStringSharedPreference(String version, String b, Context context) {
      SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp.edit();
      editor.putString(version, b);
      editor.commit();
   }

   public void setIntSharedPreference(String version, int b, Context context) {
      SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp.edit();
      editor.putInt(version, b);
      editor.commit();
   }

    public void setLongSharedPreference(String key, long value, Context context) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLongShareprefence(String key, Context context, long defale) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        return sp.getLong(key, defale);
    }
  /**
   * Reads keys name+"0" through name+"10". When defalevalue is non-null it must hold at least
   * eleven entries. When it is null, missing keys read as 0.0f.
   */
  public float[] getflaotSharedPreference(String name,float[] defalevalue,Context context){
      SharedPreferences sp = context.getSharedPreferences(SETTING ,Context.MODE_PRIVATE);
      float[] floats = new float[11];
      for (int i = 0;i < 11;i++){
          if(defalevalue == null)
              floats[i] = sp.getFloat(name+i,0.0f);
          else
              floats[i] = sp.getFloat(name+i,defalevalue[i]);
      }
      return floats;
  }
  /**
   * A null array writes nothing. Otherwise floats needs at least eleven values, and committing
   * inside the loop persists each of the eleven keys as a separate write.
   */
  public void setflaotSharedPreference(String name,float[] floats,Context context) {
      if(floats == null)
          return;
      SharedPreferences sp = context.getSharedPreferences(SETTING ,Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp.edit();
      for (int i = 0;i < 11;i++) {
          editor.putFloat(name+i,floats[i]);
          editor.commit();
      }
  }
}

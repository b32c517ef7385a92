/*
 * Masks sensitive words in text using a trie built from a word list that is cached in preferences
 * and topped up from a server. loadSensitiveWords first fills the trie from the cache. It then
 * asks the server for words using the stored timestamp; when any arrive, it merges them, rewrites
 * the cache and saves the new timestamp. filterText walks the text with matchLengthAt, which skips
 * punctuation, separators, numbers and symbols inside a word, and replaces each span it finds with
 * one asterisk.
 */
package app.filter;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.sensitiveword.api.GetSensitiveWordApi;

import org.json.JSONArray;
import org.json.JSONException;

import smwl.callback.ApiCallback;
import smwl.log.Logger;
import smwl.util.PrefsStore;

public class SensitiveWordFilter {

    /**
     * Tested one character at a time; a character that is punctuation, a separator, a number or a
     * symbol is skipped during matching rather than looked up in the trie.
     */
    private Pattern pattern = Pattern.compile("[\\p{P}|\\p{Z}}|\\p{N}}|\\p{S}]");

    private static volatile SensitiveWordFilter instance;

    private TrieNode root;

    private String cachedJson;

    private List<String> words;

    /**
     * Each node stands for one character of a word, and isWordEnd marks that the path from the
     * root to it spells a whole word; the root holds no character.
     */
    private static class TrieNode {

        TrieNode() {
            children = new HashMap<>();
            isWordEnd = false;
        }

        TrieNode(char value) {
            this();
            this.value = value;
        }


        char value;

        boolean isWordEnd;

        Map<Character, TrieNode> children;

    }


    private SensitiveWordFilter() {
        root = new TrieNode();
    }

    public static SensitiveWordFilter getInstance() {
        if (instance == null) {
            synchronized (SensitiveWordFilter.class) {
                if (instance == null) {
                    instance = new SensitiveWordFilter();
                }
            }
        }
        return instance;
    }

    /**
     * 添加敏感词到字典树
     */
    private void addWords(List<String> words) {
        if (words != null) {
            for (String word : words) {
                insertWord(word);
            }
        }
    }

    private void insertWord(String word) {
        // Null and empty words are ignored. Inserting a word already present only sets isWordEnd
        // again, so duplicates change nothing.
        if (word != null && !word.equals("")) {
            TrieNode node = root;
            for (char c : word.toCharArray()) {
                TrieNode child = node.children.get(c);
                if (child == null) {
                    child = new TrieNode(c);
                    node.children.put(c, child);
                }
                node = child;
            }
            node.isWordEnd = true;
        }
    }

    private List<String> matchSensitiveWords(String text) {
        List<String> result = new ArrayList<>();
        int index = 0;
        int len = text.length();
        // After a match the scan resumes just past it, so matches never overlap; without a match
        // it moves on by one character.
        while (index < len) {
            int matchLength = matchLengthAt(text, index);
            if (matchLength > 0) {
                int end = index + matchLength;
                result.add(text.substring(index, end));
                index = end;
            } else {
                index++;
            }
        }
        return result;
    }

    /**
     * 过滤文本中的敏感词为 *
     */
    public String filterText(String text) {
        String result = text;
        try {
            List<String> words = matchSensitiveWords(text);
            Logger.debugWithTag(" ", "敏感词 --> 找到 " + words.size() + " 个：" + words);
            for (String word : words) {
                // replace swaps every occurrence of the span, and the whole span becomes a single
                // "*" whatever its length: with the word "ab", "xa.b" becomes "x*".
                result = result.replace(word, "*");
            }
            Logger.debugWithTag(" ", "敏感词 --> 原始数据：" + text);
            Logger.debugWithTag(" ", "敏感词 --> 过滤结果：" + result);
        } catch (Exception e) {
            // A null text fails inside the try, so null is returned unchanged.
            e.printStackTrace();
        }
        return result;
    }

    public void loadSensitiveWords(final Context context) {

        long timestamp = PrefsStore.getInstance().getLong(context,
                "sensitive_word", "timestamp", 0L);

        cachedJson = PrefsStore.getInstance().getString(context,
                "sensitive_word", "sensitive_word", "");
        // An empty or unreadable cache gives an empty list, so the trie stays empty until the
        // server replies with words.
        words = parseJsonWords(cachedJson);
        addWords(words);
        Logger.debug("sensitive word from local cache size: " + words.size());

        BaseApi<GetSensitiveWordApi.Params, GetSensitiveWordApi.Results>
                api = new GetSensitiveWordApi();

        GetSensitiveWordApi.Params params = new GetSensitiveWordApi.Params();
        // The saved timestamp, 0 when nothing is stored, goes with the request; the returned one
        // is saved only when new words arrive.
        params.timestamp = timestamp;
        api.request(context, params, new ApiCallback() {

            public void handleWordResults(GetSensitiveWordApi.Results results) {
                if (results != null && results.data != null) {
                    GetSensitiveWordApi.Data data = results.data;
                    if (data.wordList != null && data.wordList.size() > 0) {
                        Logger.debug("sensitive word from server size: " + data.wordList.size());
                        // words may gain duplicates here; re-adding the full list to the trie is
                        // harmless because insertion is idempotent.
                        words.addAll(data.wordList);
                        cachedJson = toJsonString(words);
                        addWords(words);
                        PrefsStore.getInstance().putLong(context, "sensitive_word",
                                "timestamp", data.timestamp);
                        PrefsStore.getInstance().putString(context, "sensitive_word",
                                "sensitive_word", cachedJson);
                    }
                }
            }

            @Override
            public void onSuccess(Object result) {
                handleWordResults((GetSensitiveWordApi.Results) result);
            }

            @Override
            public void onError(int code, String message) {
                Logger.error("GetSensitiveWordApi.onError("
                        + code + ", " + message + ")");
            }

        });
    }

    public String getCachedJson() {
        return cachedJson;
    }

    private String toJsonString(List<String> words) {
        if (words != null) {
            return new JSONArray(words).toString();
        }
        return "";
    }

    private List<String> parseJsonWords(String json) {
        List<String> words = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONArray arr = new JSONArray(json);
                int size = arr.length();
                for (int i = 0; i < size; i++) {
                    // optString turns non-string elements into their text form, and JSON that
                    // fails to parse yields an empty list.
                    words.add(arr.optString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return words;
    }

    /**
     * 获取从开始位置匹配到的第一个敏感词的长度（包含跳过的符号）
     *
     * @return 匹配长度，0表示不匹配
     */
    private int matchLengthAt(String text, int start) {
        int index = start;
        boolean isWordEnd = false;
        TrieNode node = root;
        int matchCount = 0;
        int len = text.length();
        // Stops at the first node that marks a word end, so the shortest word wins: with "ab" and
        // "abc" both listed, "abc" matches only "ab". Skipped characters count toward the length,
        // including any at the start, so ".ab" matches all three characters.
        while (index < len) {
            char ch = text.charAt(index);
            if (pattern.matcher("" + ch).matches()) {
                matchCount++;
                index++;
                continue;
            }
            node = node.children.get(ch);
            if (node != null) {
                index++;
                matchCount++;
                if (node.isWordEnd) {
                    isWordEnd = true;
                    break;
                }
            } else {
                break;
            }
        }
        // A span of a single character is rejected, so a one-character word never matches by
        // itself; with the word "ab", the text "a.b" yields 3.
        if (isWordEnd && matchCount > 1) {
            return matchCount;
        } else {
            return 0;
        }
    }

}

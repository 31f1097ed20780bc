/*
 * Parses a shell-style collection call such as db.users.find({a: 1}).limit(5), lexed by JsLexer,
 * into a collection name and a linked chain of Method objects, one per chained call. Call parse()
 * first; until then collection is null and method is an empty Method with no name. parse checks
 * the db prefix and finds where the first method name sits, then parseMethod walks the tokens
 * balancing parentheses, braces and brackets, and recurses after each dot that follows a closing
 * parenthesis to fill method.next. Every token is printed to standard output, and a prefix or call
 * shape that does not match throws ParserException.
 */
package com.alibaba.druid.sql.dialect.mongo.parser;

import com.alibaba.druid.sql.dialect.mongo.ast.JsLexer;
import com.alibaba.druid.sql.parser.ParserException;

import java.util.List;
import java.util.Stack;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.Token;

import util.sqlparse.visitor.mongo.Identifier;

public class ApiTreeParser {

    private String api;

    private String collection;

    private Method method;

    public ApiTreeParser(String api) {
        this.api = api;
        this.method = new Method();
    }

    public void parse() {
        CharStream in = CharStreams.fromString(api);
        JsLexer lexer = new JsLexer(in);
        CommonTokenStream tokens = new CommonTokenStream(lexer);
        // fill() pulls the whole input through the lexer, so getTokens holds every token up to and
        // including EOF.
        tokens.fill();
        List<Token> tokenList = tokens.getTokens();

        for (int i = 0; i < tokenList.size(); i++) {
            System.out.println(i + " " + tokenList.get(i).getType() + "\t" + tokenList.get(i).getText() + "");
        }

        // accepts "db.collection..." or "db[...]..."
        if ((Identifier.Db.code.equals(tokenList.get(0).getText()) && Identifier.Dot.code.equals(tokenList.get(1).getText())
                        && JsLexer.Identifier == tokenList.get(2).getType())
                        || (Identifier.Db.code.equals(tokenList.get(0).getText()) && JsLexer.OpenBracket == tokenList.get(1)
                                        .getType() && JsLexer.StringLiteral == tokenList.get(2).getType())) {

            // For db.users.find( the tokens are db . users . find (, so the name sits at index 4;
            // for db["users"].find( they are db [ "users" ] . find (, giving 5; when token 3 is
            // already an opening parenthesis, as in db.find(, token 2 is taken as the method name
            // and no collection is set.
            int loopIndex = 2;
            if (JsLexer.OpenParen == tokenList.get(3).getType()) {
                loopIndex = 2;
            } else {
                if (JsLexer.OpenBracket == tokenList.get(1).getType()) {
                    collection = method.unWrap(tokenList.get(2).getText());
                    loopIndex = 5;
                } else {
                    collection = tokenList.get(2).getText();
                    loopIndex = 4;
                }
            }

            // Results go into the Method created in the constructor; a second parse adds its
            // arguments to the same lists.
            boolean success = parseMethod(tokenList, loopIndex, getMethod());

            if (!success) {
                throw new ParserException("syntax error. ");
            }

        } else {
            throw new ParserException("syntax error. ");
        }

    }

    /**
     * Reads one call starting at its name token and returns true only when this call and every
     * chained call after it reach their matching closing parenthesis.
     */
    private boolean parseMethod(List<Token> tokenList, int index, Method method) {
        boolean success = false;
        method.setName(tokenList.get(index).getText());

        // Skips the name and its opening parenthesis; the push below stands for that skipped
        // parenthesis, so the stack empties exactly at the matching close.
        int loopIndex = index + 1 + 1;

        // token types: 11/12 parentheses, 13/14 braces, 15/16 square brackets, 8 dot, -1 end of input
        Stack paren = new Stack();
        Stack bparen = new Stack();
        Stack brackparen = new Stack();
        paren.push(JsLexer.OpenParen);

        // isFunction marks a function literal being captured; beginIndex records where the current
        // compound argument starts.
        boolean isFunction = false;
        int beginIndex = 0;
        int endIndex = 0;
        while (true) {
            if (JsLexer.OpenParen == tokenList.get(loopIndex).getType()) {
                paren.push(JsLexer.OpenParen);

            } else if (JsLexer.CloseParen == tokenList.get(loopIndex).getType()) {
                // Nested parentheses anywhere, including inside object or function arguments,
                // share this one stack.
                paren.pop();
                if (paren.empty()) {
                    success = true;
                    // Moving past the closing parenthesis lets the check after the loop see
                    // whether a dot starts another call.
                    loopIndex++;
                    break;
                }

            } else if (!isFunction && brackparen.isEmpty()
                            && JsLexer.OpenBrace == tokenList.get(loopIndex).getType()) {
                // Only the outermost brace sets the start, so {a: {b: 1}} becomes one argument.
                if (bparen.empty()) {
                    beginIndex = loopIndex;
                }
                bparen.push(JsLexer.OpenBrace);

            } else if (!isFunction && brackparen.isEmpty()
                            && JsLexer.CloseBrace == tokenList.get(loopIndex).getType()) {
                bparen.pop();
                if (bparen.empty()) {
                    endIndex = loopIndex;
                    // The argument's type is that of its first token, here OpenBrace.
                    buildMethodArg(tokenList, beginIndex, endIndex, method);
                }

            } else if (bparen.isEmpty() && JsLexer.OpenBracket == tokenList.get(loopIndex).getType()) {
                // Arrays are captured the same way but only outside braces; brackets inside an
                // object stay part of the object's text.
                if (brackparen.empty()) {
                    beginIndex = loopIndex;
                }
                brackparen.push(JsLexer.OpenBracket);

            } else if (bparen.isEmpty() && JsLexer.CloseBracket == tokenList.get(loopIndex).getType()) {
                brackparen.pop();
                if (brackparen.empty()) {
                    endIndex = loopIndex;
                    buildMethodArg(tokenList, beginIndex, endIndex, method);
                }

            } else if (brackparen.isEmpty() && bparen.empty()
                            && JsLexer.Identifier == tokenList.get(loopIndex).getType()
                            && ("function".equalsIgnoreCase(tokenList.get(loopIndex).getText()))) {
                // A function literal runs from the word function to the brace that balances its
                // body, and is recorded with the Identifier type of that first token.
                beginIndex = loopIndex;
                isFunction = true;

            } else if (isFunction && brackparen.isEmpty()
                            && JsLexer.OpenBrace == tokenList.get(loopIndex).getType()) {
                bparen.push(JsLexer.OpenBrace);

            } else if (isFunction && brackparen.isEmpty()
                            && JsLexer.CloseBrace == tokenList.get(loopIndex).getType()) {
                bparen.pop();
                if (bparen.empty()) {
                    endIndex = loopIndex;
                    buildMethodArg(tokenList, beginIndex, endIndex, method);
                    isFunction = false;
                }

            } else if (!isFunction && brackparen.empty() && bparen.empty()
                            && (JsLexer.Identifier == tokenList.get(loopIndex).getType()
                                            || JsLexer.StringLiteral == tokenList.get(loopIndex).getType()
                                            || 9 == tokenList.get(loopIndex).getType()
                                            || 3 == tokenList.get(loopIndex).getType()
                                            || 4 == tokenList.get(loopIndex).getType() || 5 == tokenList
                                            .get(loopIndex).getType())) {
                // Other scalar tokens at top level become separate arguments with their text as
                // lexed, quotes included; Method.getArgs(int) strips the quotes on read.
                method.addArg(tokenList.get(loopIndex).getText(), tokenList.get(loopIndex).getType());

            }

            // Reaching EOF before the matching close ends the walk with success still false.
            if (-1 == tokenList.get(loopIndex).getType()) {
                break;
            }
            loopIndex++;
        }

        // A dot right after the closing parenthesis, as in .limit(5) after find(...), starts a
        // chained call parsed into a new Method linked as next.
        if (8 == tokenList.get(loopIndex).getType()) {
            loopIndex++;
            method.setNext(new Method());
            success = parseMethod(tokenList, loopIndex, method.getNext());
        }

        return success;
    }

    /**
     * Joins the token texts from beginIndex to endIndex inclusive with nothing between them and
     * stores the result as one argument.
     */
    private void buildMethodArg(List<Token> tokenList, int beginIndex, int endIndex, Method method) {
        StringBuilder sb = new StringBuilder();
        for (int i = beginIndex; i <= endIndex; i++) {
            sb.append(tokenList.get(i).getText());
        }
        method.addArg(sb.toString(), tokenList.get(beginIndex).getType());
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }
}

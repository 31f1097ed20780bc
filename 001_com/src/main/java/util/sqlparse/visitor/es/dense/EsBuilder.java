/*
 * Builds and edits ANTLR parse trees for an Elasticsearch query grammar by hand, adding rule
 * contexts and terminal tokens under an insertion target held in `parent`. A stack of State
 * entries tracks nested targets: enter pushes a context and makes it the target, and pop returns
 * to the one below. Each State carries a mark; when it is not negative, addChild inserts at that
 * index instead of appending. Most factory methods create a context under the target, briefly
 * enter it to add fixed tokens such as a key, a colon or braces, pop back, and record the new node
 * in `current` so a later enter() can descend into it. Marks set with rear, last or at decide
 * where content lands between those fixed tokens.
 */
package util.sqlparse.visitor.es.dense;

import com.alibaba.druid.sql.dialect.es.ast.EsParser;
import com.alibaba.druid.sql.dialect.es.ast.EsParserContextBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.Callable;

import org.antlr.v4.runtime.CommonToken;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.RuleContext;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.TerminalNode;
import org.antlr.v4.runtime.tree.TerminalNodeImpl;

public class EsBuilder {

    /**
     * Insertion target for addChild and the append overloads; normally the State on top of the
     * stack. Null until builder(ctx) or the first enter, and every method that dereferences it
     * needs it set.
     */
    private State  parent;

    /**
     * Most recently created node, wrapped in a fresh State that is not on the stack; enter()
     * descends into it.
     */
    private State  current;
    /**
     * Chain of entered targets; the bottom entry is the root that build returns once every enter
     * has been matched by a pop.
     */
    private Stack<State> stack = new Stack<>();

    private EsBuilder() {

    }

    public static EsBuilder builder() {
        return new EsBuilder();
    }

    /**
     * Pushes the given context as the root target. It does not set the "stack" attribute, so the
     * root is kept only because pop refuses to remove the last stack entry.
     */
    public static EsBuilder builder(EsParserContextBase parent) {
        EsBuilder builder = new EsBuilder();
        State state = new State(parent);
        builder.stack.push(state);
        builder.parent = state;
        return builder;
    }

    /**
     * After reset, build, append, at and the setString call all need a new enter first, because
     * they dereference parent.
     */
    public EsBuilder reset() {
        this.parent = null;
        this.stack.clear();
        this.current = null;
        return this;
    }

    /**
     * Returns the current target's context, which is the root only when enters and pops are
     * balanced.
     */
    public EsParserContextBase build() {
        return this.parent.ctx;
    }

    /**
     * Unchecked cast chosen by the caller, so a wrong T fails with ClassCastException at the call
     * site; it throws NullPointerException before any node has been created.
     */
    public <T extends EsParserContextBase> T current() {
        return (T) current.ctx;
    }

    /**
     * Detaches ctx from the target's children, and it clears ctx's parent link even when there is
     * no target.
     */
    public EsBuilder remove(EsParserContextBase ctx) {
        if (parent != null) {
            parent.ctx.children.remove(ctx);
        }
        ctx.setParent((RuleContext) null);
        return this;
    }

    public EsBuilder removeAll(Collection<EsParserContextBase> ctxs) {
        if (parent != null) {
            parent.ctx.children.removeAll(ctxs);
        }
        for (EsParserContextBase ctx : ctxs) {
            ctx.setParent((RuleContext) null);
        }
        return this;
    }

    /**
     * 用ctx替换当前节点，内容有变化时执行回调
     * 
     * @param ctx
     * @param cbs
     * @return
     */
    public EsBuilder replaceMe(EsParserContextBase ctx, Callable<Boolean>... cbs) {
        // Replaces the target node itself inside its own parent's child list, so the root must
        // have a parent.
        if (parent == null) {
            return this;
        }
        ParserRuleContext me = parent.ctx;
        ParserRuleContext father = me.getParent();
        boolean changed = false;
        // A found node keeps its slot, and callbacks run only if the toString forms of the old and
        // new nodes differ. A node not found among its father's children is appended at the end
        // and always counts as changed.
        int index = father.children.indexOf(me);
        if (index != -1) {
            String before = me.toString();
            String current = ctx.toString();
            changed = !before.equals(current);
            father.children.remove(index);
            father.children.add(index, ctx);
        } else {
            changed = true;
            father.children.add(ctx);
        }
        ctx.setParent(father);
        // The State now points at the replacement, so later adds go into ctx. Other stack entries
        // that referenced the old node are not updated.
        parent.ctx = ctx;
        if (changed) {
            if (cbs != null && cbs.length > 0) {
                for (Callable<Boolean> cb : cbs) {
                    try {
                        // A failing callback is printed and skipped, and the remaining callbacks
                        // still run.
                        cb.call();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
        return this;
    }

    /**
     * Replaces all children of the target with a single string token. Type 0 quotes the value, so
     * a gives "a". Any other type inserts the text as given.
     */
    public EsBuilder setString(String value, int type) {
        this.parent.ctx.children.clear();
        // A mark that was set (0 or more) becomes 0 so the token lands first. A mark of -1 stays
        // -1 and the token is appended. Both cases end up the same after the clear.
        this.parent.mark = Math.min(this.parent.mark, 0);
        TerminalNode val = type == 0 ? cstring(value) : ctext(value);
        this.addChild(val);
        return this;
    }

    public EsBuilder queryBody() {
        // When there is no target, getParent gives null and addChild does nothing, so the enter
        // below makes this node the root and marks it unpoppable. The pop then leaves it as the
        // target, and build returns it.
        EsParser.QueryBodyContext ctx = new EsParser.QueryBodyContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        // Produces "query" : { }. To fill the braces, call enter() and then rear(): with four
        // children rear sets the mark to 3, so content is inserted before "}".
        this.addChild(terminal(90, "\"query\""));
        this.colon();
        this.lparen();
        this.rparen();
        pop();
        current(ctx);
        return this;
    }

    /**
     * A fresh State has mark -1, but enter() builds its own State, so this mark is never used for
     * insertion.
     */
    private void current(EsParserContextBase ctx) {
        this.current = new State(ctx);
    }

    public EsBuilder queryFilter() {
        EsParser.QueryFilterContext ctx = new EsParser.QueryFilterContext(getParent(),0);
        this.addChild(ctx);
        current(ctx);
        return this;
    }

    public EsBuilder comboundFilter() {
        EsParser.ComboundFilterContext ctx = new EsParser.ComboundFilterContext(getParent(),0);
        this.addChild(ctx);
        current(ctx);
        return this;
    }

    /**
     * Each given child goes through addChild, which reattaches its parent link to the new node and
     * places it between the braces.
     */
    public EsBuilder queryDataStatementSearchBody(EsParserContextBase... children) {
        EsParser.QueryDataStatementSearchBodyContext ctx = new EsParser.QueryDataStatementSearchBodyContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        this.lparen();
        if (children != null && children.length > 0) {
            for (EsParserContextBase child : children) {
                this.addChild(child);
            }
        }
        rparen();
        pop();
        current(ctx);
        return this;
    }

    public EsBuilder queryDataStatementSearchBodyIndexTypes() {
        EsParser.QueryDataStatementSearchBodyIndexTypesContext ctx = new EsParser.QueryDataStatementSearchBodyIndexTypesContext(getParent(),0);
        this.addChild(ctx);
        current(ctx);
        return this;
    }

    public EsBuilder queryDataStatementSearchBodyIndex() {
        EsParser.QueryDataStatementSearchBodyIndexContext ctx = new EsParser.QueryDataStatementSearchBodyIndexContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        this.addChild(terminal(101, "\"index\""));
        this.colon();
        pop();
        current(ctx);
        return this;
    }

    public EsBuilder queryDataStatementSearchBodyType() {
        EsParser.QueryDataStatementSearchBodyTypeContext ctx = new EsParser.QueryDataStatementSearchBodyTypeContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        this.addChild(terminal(106, "\"type\""));
        this.colon();
        pop();
        current(ctx);
        return this;
    }

    /**
     * Unlike the search body, the children are added without surrounding braces.
     */
    public EsBuilder queryDataStatementSearchBodyQuery(EsParserContextBase... children) {
        EsParser.QueryDataStatementSearchBodyQueryContext ctx = new EsParser.QueryDataStatementSearchBodyQueryContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        if (children != null && children.length > 0) {
            for (EsParserContextBase child : children) {
                this.addChild(child);
            }
        }
        pop();
        current(ctx);
        return this;
    }

    /**
     * Produces "script" : { "script" : { "source" : "<sc>" } }. The same terminal instance is
     * listed twice under ctx, and both entries share one parent link.
     */
    public EsBuilder scriptFilter(String sc) {
        EsParser.ScriptFilterContext ctx = new EsParser.ScriptFilterContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        TerminalNode script = terminal(86, "\"script\"");
        this.addChild(script);
        this.colon();
        this.lparen();
        this.addChild(script);
        this.colon();
        // Runs while ctx is the target, so the source-value node nests inside these braces. It
        // records itself as current, which is overwritten by ctx below.
        this.scriptFilterSourceValue(sc);
        this.rparen();
        pop();
        current(ctx);
        return this;
    }

    /**
     * The script text is wrapped in double quotes by scriptc, with no escaping of embedded quotes.
     */
    public EsBuilder scriptFilterSourceValue(String script) {
        EsParser.ScriptFilterSourceValueContext ctx = new EsParser.ScriptFilterSourceValueContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        this.lparen();
        this.addChild(terminal(104, "\"source\""));
        this.colon();
        this.scriptc(script);
        this.rparen();
        pop();
        current(ctx);
        return this;
    }

    public EsBuilder boolFilter() {
        EsParser.BoolFilterContext ctx = new EsParser.BoolFilterContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        this.addChild(terminal(165, "\"bool\""));
        this.colon();
        this.lparen();
        this.rparen();
        pop();
        current(ctx);
        return this;
    }

    public EsBuilder mustFilter(boolean not) {
        EsParser.MustFilterContext ctx = new EsParser.MustFilterContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        // Both choices use the same token type; only the token text differs.
        this.addChild(terminal(not ? 95 : 95, not ? "\"must_not\"": "\"must\""));
        this.colon();
        pop();
        current(ctx);
        return this;
    }

    /**
     * Empty braces meant to be entered and filled with rear(), as for queryBody.
     */
    public EsBuilder mustFilter1() {
        EsParser.MustFilter1Context ctx = new EsParser.MustFilter1Context(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        this.lparen();
        this.rparen();
        pop();
        current(ctx);
        return this;
    }

    public EsBuilder filterFilter() {
        EsParser.FilterFilterContext ctx = new EsParser.FilterFilterContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        this.addChild(terminal(98, "\"filter\""));
        this.colon();
        pop();
        current(ctx);
        return this;
    }

    public EsBuilder filterFilter1() {
        EsParser.FilterFilter1Context ctx = new EsParser.FilterFilter1Context(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        this.lparen();
        this.rparen();
        pop();
        current(ctx);
        return this;
    }

    public EsBuilder stringArr() {
        EsParser.StringArrContext ctx = new EsParser.StringArrContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        this.lsquare();
        this.rsquare();
        pop();
        current(ctx);
        return this;
    }

    /**
     * Each value is wrapped in its own StringContext and inserted verbatim, without added quotes.
     * A null or empty list yields [ ].
     */
    public EsBuilder stringArr(List<String> values) {
        EsParser.StringArrContext ctx = new EsParser.StringArrContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        this.lsquare();
        if (values != null && values.size() > 0) {
            for (String value : values) {
                // Built with ctx as its parent directly, because the target is ctx at this point.
                EsParser.StringContext c = new EsParser.StringContext(ctx,0);
                this.addChild(c);
                // The enter and pop pair for each element returns the target to the array node
                // before the next value.
                enter(c);
                this.addChild(ctext(value));
                pop();
            }
        }
        this.rsquare();
        pop();
        current(ctx);
        return this;
    }

    /**
     * Quoted form: hi becomes "hi".
     */
    public EsBuilder stringc(String value) {
        EsParser.StringContext c = new EsParser.StringContext(getParent(),0);
        this.addChild(c);
        enter(c);
        this.addChild(cstring(value));
        this.pop();
        current(c);
        return this;
    }
    /**
     * Raw form: the text is inserted exactly as given.
     */
    public EsBuilder textc(String value) {
        EsParser.StringContext c = new EsParser.StringContext(getParent(),0);
        this.addChild(c);
        enter(c);
        this.addChild(ctext(value));
        this.pop();
        current(c);
        return this;
    }
    /**
     * Uses the same double-quote wrapping as stringc.
     */
    public EsBuilder scriptc(String value) {
        EsParser.StringContext c = new EsParser.StringContext(getParent(),0);
        this.addChild(c);
        enter(c);
        this.addChild(cstring(value));
        this.pop();
        current(c);
        return this;
    }

    private ParserRuleContext getParent() {
        return this.parent == null ? null : this.parent.ctx;
    }

    /**
     * Inserts element i at pos + i and ignores the mark. A null entry is skipped but still uses up
     * its index: pos 2 with [a, null, b] puts a at 2 and b at 4, so the list must already hold at
     * least 4 children by then.
     */
    public EsBuilder append(int pos,EsParserContextBase... ctxs) {
        if (ctxs == null ||  ctxs.length == 0) {
            return this;
        }
        if (this.parent.ctx.children == null) {
            this.parent.ctx.children = new ArrayList<>();
        }
        for (int i = 0; i < ctxs.length; i++) {
            EsParserContextBase ctx = ctxs[i];
            if (ctx != null) {
                ctx.setParent(parent.ctx);
                this.parent.ctx.children.add(i + pos,ctx);
            }
        }
        return this;
    }

    /**
     * Appends at the end and ignores the mark. Every element must be non-null, because setParent
     * is called on each.
     */
    public EsBuilder append(EsParserContextBase... ctxs) {
        if (ctxs == null ||  ctxs.length == 0) {
            return this;
        }
        if (this.parent.ctx.children == null) {
            this.parent.ctx.children = new ArrayList<>();
        }
        for (int i = 0; i < ctxs.length; i++) {
            EsParserContextBase ctx = ctxs[i];
            ctx.setParent(parent.ctx);
            this.parent.ctx.children.add(ctx);
        }
        return this;
    }

    /**
     * pos must lie between 0 and the current child count, or List.add throws.
     */
    public EsBuilder append(EsParserContextBase ctx, int pos) {
        ctx.setParent(getParent());
        if (this.parent.ctx.children == null) {
            this.parent.ctx.children = new ArrayList<>();
        }
        this.parent.ctx.children.add(pos,ctx);
        return this;
    }

    public EsBuilder append(EsParserContextBase ctx, Class<?> from) {
        if (this.parent.ctx.children == null) {
            this.parent.ctx.children = new ArrayList<>();
        }
        // With no class given, ctx is appended at the end.
        if (from == null) {
            ctx.setParent(getParent());
            this.parent.ctx.children.add(ctx);
        } else {
            // 插入到第一个类型为from的子节点之后
            for (int i = 0; i < this.parent.ctx.children.size(); i++) {
                ParseTree c = this.parent.ctx.children.get(i);
                // Matches the exact runtime class, so subclasses are not matched. If no child
                // matches, nothing is added and ctx's parent link is left unchanged.
                if (c.getClass().equals(from)) {
                    ctx.setParent(getParent());
                    this.parent.ctx.children.add(i + 1,ctx);
                    return this;
                }
            }
        }
        return this;
    }

    /**
     * Terminal counterpart of the appending overload; it also ignores the mark and needs non-null
     * elements.
     */
    public EsBuilder append(TerminalNode... ctxs) {
        if (ctxs == null ||  ctxs.length == 0) {
            return this;
        }
        if (this.parent.ctx.children == null) {
            this.parent.ctx.children = new ArrayList<>();
        }
        for (int i = 0; i < ctxs.length; i++) {
            TerminalNode ctx = ctxs[i];
            ctx.setParent(parent.ctx);
            this.parent.ctx.children.add(ctx);
        }
        return this;
    }
    public EsBuilder pairs() {
        EsParser.PairsContext ctx = new EsParser.PairsContext(getParent(),0);
        this.addChild(ctx);
        current(ctx);
        return this;
    }
    public EsBuilder pair() {
        EsParser.PairContext ctx = new EsParser.PairContext(getParent(),0);
        this.addChild(ctx);
        current(ctx);
        return this;
    }
    public EsBuilder jvalue() {
        EsParser.JvalueContext ctx = new EsParser.JvalueContext(getParent(),0);
        this.addChild(ctx);
        current(ctx);
        return this;
    }
    public EsBuilder uriSeg() {
        EsParser.UriSegContext ctx = new EsParser.UriSegContext(getParent(),0);
        this.addChild(ctx);
        current(ctx);
        return this;
    }
    /**
     * The value goes in as a raw token of type 279, with no quoting.
     */
    public EsBuilder uriSeg(String value) {
        EsParser.UriSegContext ctx = new EsParser.UriSegContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        this.addChild(terminal(279, value));
        pop();
        current(ctx);
        return this;
    }
    public EsBuilder uriSegIndex() {
        EsParser.UriSegIndexContext ctx = new EsParser.UriSegIndexContext(getParent(),0);
        this.addChild(ctx);
        current(ctx);
        return this;
    }
    /**
     * Nests an index atom holding the value inside the new segment node.
     */
    public EsBuilder uriSegIndex(String value) {
        EsParser.UriSegIndexContext ctx = new EsParser.UriSegIndexContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        this.uriIndexAtom(value);
        pop();
        current(ctx);
        return this;
    }
    public EsBuilder uriIndexAtom(String value) {
        EsParser.UriIndexAtomContext ctx = new EsParser.UriIndexAtomContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        this.addChild(terminal(279, value));
        pop();
        current(ctx);
        return this;
    }

    /**
     * Adds a { token through addChild, so it obeys the target's mark like every other fixed token.
     */
    public EsBuilder lparen(){
        TerminalNode node = clparen();
        this.addChild(node);
        return this;
    }
    public EsBuilder rparen(){
        TerminalNode node = crparen();
        this.addChild(node);
        return this;
    }
    public EsBuilder lsquare(){
        TerminalNode node = clsquare();
        this.addChild(node);
        return this;

    }
    public EsBuilder rsquare(){
        TerminalNode node = crsquare();
        this.addChild(node);
        return this;

    }
    public EsBuilder colon(){
        TerminalNode node = ccolon();
        this.addChild(node);
        return this;

    }
    public EsBuilder slash(){
        TerminalNode node = cslash();
        this.addChild(node);
        return this;

    }

    public EsBuilder leafFilter() {
        EsParser.LeafFilterContext ctx = new EsParser.LeafFilterContext(getParent(),0);
        this.addChild(ctx);
        current(ctx);
        return this;
    }
    public EsBuilder leafOtherFilter() {
        EsParser.LeafFilterContext ctx = new EsParser.LeafFilterContext(getParent(),0);
        this.addChild(ctx);
        current(ctx);
        return this;
    }

    /**
     * Adds only the bare "query" key, with no colon or braces.
     */
    public EsBuilder query() {
        TerminalNode query = terminal(90, "\"query\"");
        this.addChild(query);
        return this;
    }
    public EsBuilder cuDataStatementValue() {
        EsParser.CuDataStatementValueContext ctx = new EsParser.CuDataStatementValueContext(getParent(),0);
        this.addChild(ctx);
        current(ctx);
        return this;
    }
    public EsBuilder cuDataStatementObjValue() {
        EsParser.CuDataStatementObjValueContext ctx = new EsParser.CuDataStatementObjValueContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        this.lparen();
        this.rparen();
        pop();
        current(ctx);
        return this;
    }

    /**
     * Creates the same object-value context type as cuDataStatementObjValue, but delimited by
     * square brackets.
     */
    public EsBuilder cuDataStatementArrayValue() {
        EsParser.CuDataStatementObjValueContext ctx = new EsParser.CuDataStatementObjValueContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        this.lsquare();
        this.rsquare();
        pop();
        current(ctx);
        return this;
    }
    public EsBuilder cuDataStatementObjValuePair() {
        EsParser.CuDataStatementObjValuePairContext ctx = new EsParser.CuDataStatementObjValuePairContext(getParent(),0);
        this.addChild(ctx);
        current(ctx);
        return this;
    }
    /**
     * Produces "script" : "<script>" with the text wrapped in double quotes.
     */
    public EsBuilder cuDataStatementFieldScript(String script) {
        EsParser.CuDataStatementFieldScriptContext ctx = new EsParser.CuDataStatementFieldScriptContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        this.addChild(terminal(86, "\"script\""));
        this.colon();
        this.scriptc(script);
        pop();
        current(ctx);
        return this;
    }
    public EsBuilder queryDataStatementCountBody() {
        EsParser.QueryDataStatementCountBodyContext ctx = new EsParser.QueryDataStatementCountBodyContext(getParent(),0);
        this.addChild(ctx);
        enter(ctx);
        this.lparen();
        this.rparen();
        pop();
        current(ctx);
        return this;
    }
    public EsBuilder script() {
        EsParser.CuDataStatementValueContext ctx = new EsParser.CuDataStatementValueContext(getParent(),0);
        this.addChild(ctx);
        current(ctx);
        return this;
    }
    /**
     * Quotes the value and lets the caller choose the token type: term(90, "query") gives the
     * token "query" with type 90.
     */
    public EsBuilder term(int type,String value) {
        TerminalNode query = terminal(type, String.format("\"%s\"", value));
        this.addChild(query);
        return this;
    }

    /**
     * Token text is taken from EsParser.tokenNames at that index, so an index outside the array
     * throws.
     */
    public TerminalNodeImpl terminal(int token){
        return new TerminalNodeImpl(new CommonToken(token, EsParser.tokenNames[token]));
    }

    private TerminalNode ccolon(){
        return terminal(12,":");
    }
    private TerminalNode cslash(){
        return terminal(7,  "/");
    }
    private TerminalNode clsquare(){
        return terminal(10,"[");
    }
    private TerminalNode crsquare(){
        return terminal(11, "]");
    }
    private TerminalNode clparen(){
        return terminal(8, "{");
    }
    private TerminalNode crparen(){
        return terminal(9, "}");
    }
    /**
     * Adds surrounding double quotes only; quotes inside value are not escaped.
     */
    private TerminalNode cstring(String value) {
        return terminal(277, String.format("\"%s\"", value));
    }
    private TerminalNode cscript(String value) {
        return terminal(277, String.format("\"\"\"%s\"\"\"", value));
    }
    private TerminalNode ctext(String value) {
        return terminal(277, String.format("%s", value));
    }

    /**
     * The token carries only a type and a text, with no position or source information.
     */
    private TerminalNode terminal(int token, String value){
        return new TerminalNodeImpl(new CommonToken(token, value));
    }
    // 有mark时插入到mark位置并后移mark，否则追加到末尾
    private void addChild(ParseTree ctx) {
        // Does nothing without a target, which lets factory methods run on an empty builder before
        // enter makes their node the root.
        if (parent != null) {
            EsParserContextBase c = parent.ctx;
            if (c.children == null) {
                c.children = new ArrayList<ParseTree>();
            }
            // A mark of -1 means append. Otherwise the child goes at the mark, which must not
            // exceed the child count. With mark 3 and four children the node goes to index 3 and
            // the mark becomes 4, so consecutive adds stay in call order.
            int pos = Math.max(0, parent.mark < 0 ? c.children.size() : parent.mark);
            c.children.add(pos,ctx);
            // The parent link is set after insertion so that trees built elsewhere are reattached
            // to this target.
            ctx.setParent(c);
            if (this.parent.mark > -1) {
                this.parent.mark = this.parent.mark + 1;
            }
        }
    }

    /**
     * Descends into the most recently created node; it does nothing if none has been created yet.
     */
    public EsBuilder enter() {
        if (current == null) {
            return this;
        }
        this.enter(current.ctx);
        return this;
    }

    /**
     * Variant that gives the pushed State an initial insertion mark.
     */
    public EsBuilder enter(int mark,EsParserContextBase data) {
        if (this.parent == null) {
            this.parent = new State(data,mark);
            //设置一个在栈中的标记，防止继续pop
            data.putAttribute("stack", 1);
            // The recursive call sees a non-null parent and pushes a State for data, making it the
            // stack bottom and the target.
            this.enter(data);
            return this;
        }
        if (this.stack.size() > 0) {
            State state = this.stack.peek();
            EsParserContextBase c = state.ctx;
            // Entering the node already on top is a no-op, so its existing mark is kept and the
            // mark argument is ignored.
            if (c.equals(data)) {
                return this;
            }
        }
        State state = new State(data,mark);
        this.stack.push(state);
        this.parent = state;
        return this;
    }

    public EsBuilder enter(EsParserContextBase data) {
        if (this.parent == null) {
            this.parent = new State(data);
            //设置一个在栈中的标记，防止继续pop
            data.putAttribute("stack",1);
            this.enter(data);
            return this;
        }
        if (this.stack.size() > 0) {
            State state = this.stack.peek();
            EsParserContextBase c = state.ctx;
            // Repeated enter calls on the same node do not stack duplicates, so one pop is enough
            // to leave it.
            if (c.equals(data)) {
                return this;
            }
        }
        State state = new State(data);
        this.stack.push(state);
        this.parent = state;
        return this;
    }

    /**
     * Sets the insertion index directly; -1 switches back to appending.
     */
    public EsBuilder at(int mark) {
        this.parent.mark = mark;
        return this;
    }

    /**
     * Places the mark before the last child, usually a closing brace or bracket. An empty list
     * gives 0.
     */
    public EsBuilder rear() {
        if (this.parent == null || this.parent.ctx == null) {
            return this;
        }
        if (this.parent.ctx.children == null) {
            this.parent.ctx.children = new ArrayList<>();
        }
        this.parent.mark = Math.max(0,this.parent.ctx.children.size() -1);
        return this;
    }
    /**
     * Sets the mark to the child count, so new children are appended while the mark keeps
     * advancing.
     */
    public EsBuilder last() {
        if (this.parent == null || this.parent.ctx == null) {
            return this;
        }
        if (this.parent.ctx.children == null) {
            this.parent.ctx.children = new ArrayList<>();
        }
        this.parent.mark = Math.max(0,this.parent.ctx.children.size());
        return this;
    }
    /**
     * Places the mark minus positions before the end, clamped at 0. With five children, rear(2)
     * sets mark 3 and new content goes before the last two.
     */
    public EsBuilder rear(int minus) {
        if (this.parent == null || this.parent.ctx == null) {
            return this;
        }
        if (this.parent.ctx.children == null) {
            this.parent.ctx.children = new ArrayList<>();
        }
        this.parent.mark = Math.max(0,this.parent.ctx.children.size() - minus);
        return this;
    }
    public EsBuilder pop() {
        if (this.stack.size() == 0) {
            return this;
        }
        // Only the top entry is checked here.
        State state = this.stack.peek();
        EsParserContextBase c = state.ctx;
        // Root marked by enter, or left at the bottom of the stack, is never popped, so unbalanced
        // pops stay at the root.
        if (c.getAttribute("stack") != null || this.stack.size() == 1) {
            return this;
        }
        this.stack.pop();
        // The State below becomes the target again with its own mark, so insertion resumes where
        // it left off. current is not changed.
        this.parent = this.stack.peek();
        return this;
    }

    /**
     * Depth-first search in child order for the first descendant whose class equals cls exactly;
     * ctx itself is never tested. With depth 0 and max 1, children and grandchildren are checked.
     * Terminal children are compared but not descended into.
     */
    public static <T extends EsParserContextBase> T searchTree(EsParserContextBase ctx, Class<T> cls, int depth, int max) {
        if (ctx == null) {
            return null;
        } else if (ctx.children == null || ctx.children.size() == 0) {
            return null;
        } else if (depth > max) {
            return null;
        } else {
            for (ParseTree child : ctx.children) {
                if (child.getClass().equals(cls)) {
                    return (T)child;
                } else if (child instanceof EsParserContextBase) {
                    EsParserContextBase find = searchTree((EsParserContextBase)child, cls, depth + 1, max);
                    if (find != null) {
                        return (T)find;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Pairs a context with its insertion mark. A mark of -1 means append at the end; 0 or more is
     * the index for the next addChild, which then advances.
     */
    static class State {

        EsParserContextBase ctx;
        int mark = -1;
        State(EsParserContextBase ctx) {
            this(ctx,-1);
        }
        State(EsParserContextBase ctx,int mark) {
            this.ctx = ctx;
            this.mark = mark;
        }

    }
}

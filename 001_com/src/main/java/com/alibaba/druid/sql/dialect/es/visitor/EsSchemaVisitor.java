/*
 * Walks a parsed mapping response or create-index body and grows a MappingTree beneath the root
 * passed to the constructor. The current field works as a cursor. Each method that adds a node
 * creates it as a child of current, moves current onto it, visits the sub-tree, then steps back to
 * the parent, so nodes nest the way the grammar nests. Every overridden visit method and
 * defaultResult return that same root.
 */
package com.alibaba.druid.sql.dialect.es.visitor;

import com.alibaba.druid.sql.dialect.es.ast.EsParser;
import com.alibaba.druid.sql.dialect.es.ast.EsParserBaseVisitor;
import com.alibaba.druid.sql.dialect.es.ast.EsParserContextBase;

import java.util.List;

public class EsSchemaVisitor
        extends EsParserBaseVisitor<MappingTree> {


    private MappingTree context;

    /**
     * Node that new children attach to; it is set back to its parent once a sub-tree has been
     * visited.
     */
    private MappingTree current;


    public EsSchemaVisitor(MappingTree context) {
        this.context = context;
        this.current = context;
    }


    @Override
    public MappingTree visitMappingResponse(EsParser.MappingResponseContext ctx) {

        this.visitChildren(ctx);

        return this.context;
    }

    @Override
    public MappingTree visitMappingResponseMapping(EsParser.MappingResponseMappingContext ctx) {
        // getText drops the first and last characters, so the quoted text "logs" becomes logs.
        String name = getText((ctx.string()));
        MappingTree mapping = this.current.create();
        mapping.setName(name);
        mapping.setType(MappingTree.Type.index);
        this.current = mapping;
        this.visit(ctx.createIndexStatementBody());
        this.current = this.current.getParent();
        return this.context;
    }


    @Override
    public MappingTree visitCreateIndexStatementMappingsType(EsParser.CreateIndexStatementMappingsTypeContext ctx) {
        MappingTree mapping = this.current.create();
        this.current = mapping;

        if (ctx.mappingName != null) {
            this.current.setName(getText((ctx.mappingName)));
        } else {
            this.current.setName("_doc");
        }
        this.current.setType(MappingTree.Type.mapping);

        this.visitChildren(ctx);

        this.current = this.current.getParent();
        return this.context;
    }


    @Override
    public MappingTree visitDdlMappingPropertiesDefine(EsParser.DdlMappingPropertiesDefineContext ctx) {

        // Only field declarations are visited; any other children of the properties block are
        // skipped.
        List<EsParser.DdlFieldDeclContext> decls = ctx.ddlFieldDecl();
        if (decls != null && decls.size() > 0) {
            for (EsParser.DdlFieldDeclContext decl : decls) {
                this.visit(decl);
            }
        }
        return this.context;
    }


    @Override
    public MappingTree visitDdlFieldDecl(EsParser.DdlFieldDeclContext ctx) {

        EsParser.DdlFieldContext ddlFieldContext = ctx.ddlField();
        // add field
        MappingTree field = this.current.create();
        // The field node is created before its body is read, so a declaration without a body still
        // appears as a leaf with a null data type.
        field.setName(getText(ctx.fieldName));


        this.current = field;


        if (ddlFieldContext != null) {
            this.visit(ddlFieldContext);
        }

        this.current = this.current.getParent();
        return this.context;
    }

    @Override
    public MappingTree visitDdlFieldType(EsParser.DdlFieldTypeContext ctx) {
        // current is the field node set by visitDdlFieldDecl, so the type lands on the enclosing
        // field.
        this.current.setDataType(getText(ctx.string()));
        return this.context;
    }


    @Override
    public MappingTree visitDdlField(EsParser.DdlFieldContext ctx) {
        List<EsParser.DdlFieldTypeContext> ddlFieldTypeContexts = ctx.ddlFieldType();
        if (ddlFieldTypeContexts != null && ddlFieldTypeContexts.size() > 0) {
            // Only the first type and the first nested properties block are used; any further ones
            // are ignored.
            ddlFieldTypeContexts.get(0).accept(this);
        }

        List<EsParser.DdlMappingPropertiesDefineContext> subMappings = ctx.ddlMappingPropertiesDefine();
        if (subMappings != null && subMappings.size() > 0) {
            subMappings.get(0).accept(this);
        }
        return this.context;
    }


    /**
     * Strips the first and last character, as for quotes. Empty text comes back as is.
     * One-character text makes substring(1, 0) throw; that text is then printed and returned
     * unchanged.
     */
    private String getText(EsParserContextBase context) {
        String text = context.getText();
        if (text.length() > 0) {
            try {
                return text.substring(1, text.length() - 1);
            } catch (Exception ex) {
                System.out.println(text);
                return text;
            }
        }
        return text;
    }


    @Override
    public MappingTree defaultResult() {
        return this.context;
    }
}

/*
 * Tokens of a mongo shell call chain, e.g. db.users.find({name: 'a'}).sort({age: 1}), as
 * ApiTreeParser reads them. ApiTreeParser tests the token types by number, so the tokens block
 * fixes them in this order (WhiteSpace = 1 ... CloseBracket = 16). Whitespace and comments stay in
 * the token stream (hidden channel): argument texts are joined from every token of their span.
 */
lexer grammar JsLexer;

tokens {
    WhiteSpace, Comment, NumberLiteral, HexLiteral, BooleanLiteral, Identifier, StringLiteral, Dot,
    RegexLiteral, Other, OpenParen, CloseParen, OpenBrace, CloseBrace, OpenBracket, CloseBracket
}

WhiteSpace : [ \t\r\n\u000B\u000C\u00A0]+ -> channel(HIDDEN);

Comment : ('/*' .*? '*/' | '//' ~[\r\n]*) -> channel(HIDDEN);

HexLiteral : '0' [xX] [0-9a-fA-F]+;

NumberLiteral : [0-9]+ ('.' [0-9]+)? ([eE] [+-]? [0-9]+)?;

BooleanLiteral : 'true' | 'false';

Identifier : [\p{L}_$] [\p{L}\p{N}_$]*;

StringLiteral : '"' (~["\\\r\n] | '\\' .)* '"' | '\'' (~['\\\r\n] | '\\' .)* '\'';

Dot : '.';

RegexLiteral : '/' (~[/*\\\r\n] | '\\' .) (~[/\\\r\n] | '\\' .)* '/' [a-z]*;

OpenParen : '(';

CloseParen : ')';

OpenBrace : '{';

CloseBrace : '}';

OpenBracket : '[';

CloseBracket : ']';

Other : .;
